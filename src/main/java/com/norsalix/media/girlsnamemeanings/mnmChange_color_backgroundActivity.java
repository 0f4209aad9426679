/*
 * Lets the user restyle a screen that shows a name and a list of title and summary rows over a
 * picture, then save that screen as a JPEG. onCreate finds the views, builds one row per entry of
 * the shared ImageItemHolder.imageItems list, fills a horizontal strip with background thumbnails
 * and attaches inner listener classes to four buttons. The background color dialog and thumbnail
 * taps change the screen at once. Font and text color choices go into the fields currentFont and
 * textColor, and the rows are rebuilt from those fields when the font dialog's OK button is
 * pressed. The save menu item reads frameLayout's drawing cache, writes it under external storage,
 * has the media scanner index the file and opens an image viewer. Leaving the screen, by back or
 * by the toolbar icon, shows an interstitial ad first when one is loaded and then opens the name
 * details screen.
 */
package com.norsalix.media.girlsnamemeanings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.BaseActivity;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerDialogBuilder;
import unnamed.ColorPickerView;
import unnamed.GalleryItem;
import unnamed.ImageItemHolder;
import unnamed.OnColorChangedListener;
import unnamed.OnColorSelectedListener;
import unnamed.SpinnerFontAdapter;

/**
 * Nearly every inner listener reads view fields that are assigned in onCreate, so none of them may
 * run before onCreate has finished.
 */
public class mnmChange_color_backgroundActivity extends BaseActivity
{

	/**
	 * Starts as the frame_1 picture. A thumbnail tap or an image from the gallery replaces it.
	 */
	AppCompatImageView imageView;

	/**
	 * Horizontal strip of background thumbnails, shown and hidden by the default background
	 * button.
	 */
	HorizontalScrollView backgroundScroll;

	int clickCount = 0;
	/**
	 * Hidden again on every press of the default background button.
	 */
	RelativeLayout drawingLayout;
	Button colorButton;
	/**
	 * The view whose drawing cache becomes the saved image, so only what lies inside it ends up in
	 * the file.
	 */
	private FrameLayout frameLayout;
	Button pickImageButton;
	Button fontButton;
	Button defaultBackgroundButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set first, because every findViewById below searches it.
		setContentView(R.layout.mnmactivity_change_color_background);

		// colorScreen has to be looked up before setBackgroundColor2 runs, since that method
		// paints it at once. The first call applies the starting value, opaque white.
		colorScreen = findViewById(R.id.color_screen);
		setBackgroundColor2(backgroundColor);

		imageView = findViewById(R.id.imgView);
		backgroundScroll = findViewById(R.id.scroll_bk_Image);
		drawingLayout = findViewById(R.id.layoutDibujosFull);
		mStickerScroll = findViewById(R.id.lin_sticker_Scroll);
		imageView.setImageResource(R.mipmap.frame_1);
		frameLayout = findViewById(R.id.frame);
		rootLayout = findViewById(R.id.activity_change_color_background);
		// Installs the toolbar, whose navigation icon takes the same exit path as the back button.
		setupToolbar();
		// The native ad loads into its view here, and the first interstitial starts loading so it
		// may be ready by the time the user leaves.
		NativeExpressAdView nativeExpressAdView = findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		nativeExpressAdView.loadAd(request);
		loadInterstitial();
		// The display size in pixels is read only to size the thumbnails in the loop below.
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		Log.e("CALL","Device Screen width:- "+width+"\nheight :- "+height);
		// Default font for the summary column until the font dialog picks another one.
		currentFont = Typeface.createFromAsset(getAssets(),"fonts/font31.TTF");
		nameDetailsText = findViewById(R.id.namedetailsTV);
		// The starting intent must carry a "name" extra; if it is missing, getStringExtra returns
		// null and toUpperCase throws a NullPointerException.
		name = getIntent().getStringExtra("name").toUpperCase();
		nameDetailsText.setText(name);
		mainLayout = findViewById(R.id.mainlayoutLL);
		// Has to run after mainLayout, currentFont and textColor are set, because it adds its rows
		// to mainLayout with those values.
		populateNameList(items, currentFont, textColor);


		// One thumbnail per entry of thumbnailIds. Its index is stored as the view tag, so the
		// click listener can find the matching full picture in mainBackgroundIds.
		for (int i = 0; i < thumbnailIds.length; i++) {
			thumbView = new ImageView(mnmChange_color_backgroundActivity.this);
			// Only exact pixel sizes match; for example a 1080 by 1920 screen gets 210 by 210
			// thumbnails, a 720 by 1184 screen 150 by 150, and any other size, such as 1440 by
			// 2560, falls through to 175 by 175.
			if (width == 480 && height == 854) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						100, 100);
				thumbView.setLayoutParams(params);
			} else if (width == 1080 && height == 1920) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						200 + 10, 200 + 10);
				thumbView.setLayoutParams(params);
			} else if (width == 720 && height == 1184) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						140 + 10, 140 + 10);
				thumbView.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						160 + 15, 160 + 15);
				thumbView.setLayoutParams(params);
			}
			thumbView.setTag(i);
			thumbView.setPadding(3, 3, 3, 3);

			// If decoding runs out of memory, this thumbnail stays blank and the loop still goes
			// on with the next one.
			try {
				thumbView.setImageResource(thumbnailIds[i]);
			} catch (OutOfMemoryError e) {
				thumbView.setImageBitmap(null);
			}

			// All thumbnails share one listener, which tells them apart by their tags.
			thumbView.setOnClickListener(thumbClickListener);

			mStickerScroll.addView(thumbView);
		}

		// Toggles the thumbnail strip.
		defaultBackgroundButton = findViewById(R.id.defualt_Background_BTN);
		defaultBackgroundButton.setOnClickListener(new DefaultBackgroundClickListener());

		// Opens the system picker for an image from the gallery.
		pickImageButton = findViewById(R.id.pick_image_BTN);
		pickImageButton.setOnClickListener(new PickImageClickListener());

		// Opens the background color wheel.
		colorButton = findViewById(R.id.background_color_BTN);
		colorButton.setOnClickListener(new BackgroundColorClickListener());

		// Opens the dialog for font and text color.
		fontButton = findViewById(R.id.Change_Font_BTN);

		fontButton.setOnClickListener(new FontPickerClickListener());
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this listener
	 * already exists when the thumbnail loop uses it.
	 */
	OnClickListener thumbClickListener = new BackgroundImageClickListener();

	/**
	 * The result comes back through onActivityResult, and request code 100 here has to match the
	 * code checked there.
	 */
	void pickImage()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
	}

	/**
	 * Acts only when the picker returned RESULT_OK for request code 100. Any other result or code
	 * leaves the screen unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// If the selection didn't work
		if (resultCode != RESULT_OK) {
			// Exit without doing anything else
			return;
		} else if (requestCode == 100) {
			Uri uri = data.getData();
			if (uri != null)
			{
				// The file path looked up from the media store is only written to the log; the
				// picture itself is loaded straight from the URI below.
				String filePath = getImagePath(uri);
				Log.i("MainActivity", "Image Path : " + filePath);
				imageView.setImageURI(uri);

			} else
			{
				// No image came back: nothing to look up, and the card keeps its picture.
				Log.i("MainActivity", "No image picked");
			}
		}
	}

	/**
	 * Returns the DATA column of the first row for this URI. It returns null when the query yields
	 * no cursor or no rows.
	 */
	public String getImagePath(Uri uri)
	{
		// Asks only for the DATA column, with no selection and no sort order.
		Cursor cursor = getContentResolver().query(uri,
				new String[]{MediaStore.Images.ImageColumns.DATA}, null,
				null, null);

		String filePath = null;
		if (cursor == null)
			return filePath;
		// Both the row count and moveToFirst are checked, so an empty result leaves filePath null.
		if (cursor.getCount() > 0)
		{
			if (cursor.moveToFirst())
			{

				filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
			}
		}
		// The cursor is closed on every path that got a cursor, found row or not.
		cursor.close();
		return filePath;
	}

	TextView nameDetailsText;
	/**
	 * mainLayout holds the name rows; mStickerScroll holds the background thumbnails.
	 */
	LinearLayout mainLayout, mStickerScroll;
	/**
	 * Reassigned for every row populateNameList builds, so afterwards it points to the value view
	 * of the last row.
	 */
	TextView valueTextView;
	private RelativeLayout rootLayout;

	private Spinner fontSpinner;

	ImageView thumbView;
	public View colorScreen;

	String name;


	Typeface currentFont;
	/**
	 * 81 slots, filled from assets each time the font dialog opens; a spinner position is used as
	 * an index into this array.
	 */
	Typeface[] fonts = new Typeface[81];

	/**
	 * Refers to the shared list in ImageItemHolder, so each rebuild of the rows reads whatever
	 * that list holds at that moment.
	 */
	ArrayList<GalleryItem> items = ImageItemHolder.imageItems;

	private Toolbar toolbar;
	final Context context = this;

	// Sample texts shown in the font spinner, one per entry of fonts
	private String[] labels = {
			"Girls Name Is", "Girls Name Is", "Girls Name Is", "Girls Name Is", "Girls Name Is",
			"Girls Name Is", "Girls Name Is", "Girls Name Is", "Girls Name Is", "Girls Name Is",
			"Girls Name Is", "Girls Name Is", "Girls Name Is", "Girls Name Is", "Girls Name Is",
			"Girls Name Is", "Girls Name Is", "Girls Name Is", "Girls Name Is", "Girls Name Is",
			"Girls Name Is", "Girls Name Is",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg",
			"ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg", "ABCDEFGHIJ abcdefg"
	};

	/**
	 * 69 background thumbnails. Entry i shows the same picture as entry i of mainBackgroundIds.
	 */
	int[] thumbnailIds = new int[] {
			R.mipmap.new_bg1,
			R.mipmap.new_bg2,
			R.mipmap.new_bg3,
			R.mipmap.new_bg4,
			R.mipmap.new_bg5,

			R.mipmap.new_bg6,
			R.mipmap.new_bg7,
			R.mipmap.new_bg8,
			R.mipmap.new_bg9,
			R.mipmap.new_bg10,

			R.mipmap.new_bg11,
			R.mipmap.new_bg12,
			R.mipmap.new_bg13,
			R.mipmap.new_bg14,
			R.mipmap.new_bg15,

			R.mipmap.new_bg16,
			R.mipmap.new_bg17,
			R.mipmap.new_bg18,
			R.mipmap.new_bg19,
			R.mipmap.new_bg20,

			R.mipmap.new_bg21,
			R.mipmap.new_bg22,
			R.mipmap.new_bg23,
			R.mipmap.new_bg24,
			R.mipmap.new_bg25,

			R.mipmap.new_bg26,
			R.mipmap.new_bg27,
			R.mipmap.new_bg28,
			R.mipmap.new_bg29,
			R.mipmap.new_bg30,

			R.mipmap.new_bg31,
			R.mipmap.new_bg32,
			R.mipmap.new_bg33,
			R.mipmap.new_bg34,
			R.mipmap.new_bg35,

			R.mipmap.new_bg36,
			R.mipmap.new_bg37,
			R.mipmap.new_bg38,
			R.mipmap.new_bg39,
			R.mipmap.new_bg40,

			R.mipmap.new_bg41,
			R.mipmap.new_bg42,
			R.mipmap.new_bg43,
			R.mipmap.new_bg44,
			R.mipmap.new_bg45,

			R.mipmap.new_bg46,
			R.mipmap.new_bg47,
			R.mipmap.new_bg48,
			R.mipmap.new_bg49,
			R.mipmap.new_bg50,

			R.mipmap.new_bg51,
			R.mipmap.new_bg52,
			R.mipmap.new_bg53,
			R.mipmap.new_bg54,
			R.mipmap.new_bg55,

			R.mipmap.new_bg56,
			R.mipmap.new_bg57,
			R.mipmap.new_bg58,
			R.mipmap.new_bg59,
			R.mipmap.new_bg60,

			R.mipmap.new_bg61,
			R.mipmap.new_bg62,
			R.mipmap.new_bg63,
			R.mipmap.new_bg64,
			R.mipmap.new_bg65,

			R.mipmap.new_bg66,
			R.mipmap.new_bg67,
			R.mipmap.new_bg68,
			R.mipmap.new_bg69,
	};

	/**
	 * Indexed by a thumbnail's tag, so it needs at least as many entries as thumbnailIds, in the
	 * same order.
	 */
	int[] mainBackgroundIds = new int[] {
			R.mipmap.new_bg1,
			R.mipmap.new_bg2,
			R.mipmap.new_bg3,
			R.mipmap.new_bg4,
			R.mipmap.new_bg5,

			R.mipmap.new_bg6,
			R.mipmap.new_bg7,
			R.mipmap.new_bg8,
			R.mipmap.new_bg9,
			R.mipmap.new_bg10,

			R.mipmap.new_bg11,
			R.mipmap.new_bg12,
			R.mipmap.new_bg13,
			R.mipmap.new_bg14,
			R.mipmap.new_bg15,

			R.mipmap.new_bg16,
			R.mipmap.new_bg17,
			R.mipmap.new_bg18,
			R.mipmap.new_bg19,
			R.mipmap.new_bg20,

			R.mipmap.new_bg21,
			R.mipmap.new_bg22,
			R.mipmap.new_bg23,
			R.mipmap.new_bg24,
			R.mipmap.new_bg25,

			R.mipmap.new_bg26,
			R.mipmap.new_bg27,
			R.mipmap.new_bg28,
			R.mipmap.new_bg29,
			R.mipmap.new_bg30,

			R.mipmap.new_bg31,
			R.mipmap.new_bg32,
			R.mipmap.new_bg33,
			R.mipmap.new_bg34,
			R.mipmap.new_bg35,

			R.mipmap.new_bg36,
			R.mipmap.new_bg37,
			R.mipmap.new_bg38,
			R.mipmap.new_bg39,
			R.mipmap.new_bg40,

			R.mipmap.new_bg41,
			R.mipmap.new_bg42,
			R.mipmap.new_bg43,
			R.mipmap.new_bg44,
			R.mipmap.new_bg45,

			R.mipmap.new_bg46,
			R.mipmap.new_bg47,
			R.mipmap.new_bg48,
			R.mipmap.new_bg49,
			R.mipmap.new_bg50,

			R.mipmap.new_bg51,
			R.mipmap.new_bg52,
			R.mipmap.new_bg53,
			R.mipmap.new_bg54,
			R.mipmap.new_bg55,

			R.mipmap.new_bg56,
			R.mipmap.new_bg57,
			R.mipmap.new_bg58,
			R.mipmap.new_bg59,
			R.mipmap.new_bg60,

			R.mipmap.new_bg61,
			R.mipmap.new_bg62,
			R.mipmap.new_bg63,
			R.mipmap.new_bg64,
			R.mipmap.new_bg65,

			R.mipmap.new_bg66,
			R.mipmap.new_bg67,
			R.mipmap.new_bg68,
			R.mipmap.new_bg69,
	};

	/**
	 * Handles the toolbar navigation icon with the same steps as onBackPressed.
	 */
	class NextScreenClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// With a loaded ad, leaving waits until the ad is closed; without one, the screen
			// finishes at once.
			if (interstitialAd.isLoaded())
			{
				interstitialAd.show();
				interstitialAd.setAdListener(new AdListener()
				{
					@Override
					public void onAdClosed()
					{
						super.onAdClosed();
						// A new interstitial starts loading before the activity finishes and the
						// name details screen opens.
						loadInterstitial();
						finish();
						startActivity(new Intent(getApplicationContext(), mnmName_detailsActivity.class));
					}
				});
			} else
			{
				finish();
				startActivity(new Intent(getApplicationContext(),mnmName_detailsActivity.class));
			}

		}
	}

	/**
	 * Starts as opaque white. The background color dialog opens preset to this value.
	 */
	private int backgroundColor = Color.WHITE;
	/**
	 * Starts as opaque orange-red: rgb(255, 64, 0) is 0xFFFF4000.
	 */
	public int textColor = Color.rgb(255, 64, 0);

	/**
	 * Stores the color and paints colorScreen at once, so colorScreen must already be assigned.
	 */
	public void setBackgroundColor2(int color)
	{
		backgroundColor = color;
		colorScreen.setBackgroundColor(color);
	}

	/**
	 * Only stores the color; the rows pick it up when they are rebuilt.
	 */
	public void setTextColor(int color)
	{
		textColor = color;
	}

	public void showMessage(String message)
	{

	}

	/**
	 * Appends one horizontal row per list entry and never clears mainLayout, so a caller that
	 * rebuilds the rows must remove the old ones first, as DialogOkListener does.
	 */
	public void populateNameList(ArrayList<GalleryItem> nameListArray, Typeface currentFont, int textColor)
	{
		for (int i = 0; i < nameListArray.size(); i++)
		{
			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			row.setPadding(20, 10, 0, 0);
			row.setLayoutParams(rowParams);
			mainLayout.addView(row);

			TextView column1 = new TextView(this);
			// The title column has a fixed width of 200 pixels, so long titles wrap inside it.
			column1.setLayoutParams(new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
			column1.setTextSize(24);
			column1.setGravity(Gravity.CENTER_HORIZONTAL);
			column1.setPadding(10, 10, 10, 0);
			// The second call decides the style, so titles show in the default typeface in bold
			// italic.
			column1.setTypeface(null, Typeface.ITALIC);
			column1.setTypeface(null, Typeface.BOLD_ITALIC);
			column1.setText(nameListArray.get(i).getTitle());
			row.addView(column1);


			// Each value view is created with the application context and gets the row index as
			// its view id, counting from 0.
			valueTextView = new TextView(getApplicationContext());
			valueTextView.setId(i);
			valueTextView.setTextSize(22.0f);
			valueTextView.setTextColor(textColor);
			valueTextView.setTypeface(null, Typeface.ITALIC);
			valueTextView.setText(nameListArray.get(i).getSummary());
			// The one-argument call swaps the italic typeface set above for currentFont in its own
			// style.
			valueTextView.setTypeface(currentFont);
			row.addView(valueTextView);
		}
	}

	/**
	 * Puts the save item from save_menu into the toolbar set as the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.save_menu, menu);
		return true;
	}

	/**
	 * Only the save item is handled here; every other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.save_Item:

				// With the cache turned on, getDrawingCache returns a bitmap of frameLayout as it
				// looks now.
				frameLayout.setDrawingCacheEnabled(true);
				Bitmap lastBitmap = frameLayout.getDrawingCache();

				String PathSave;

				try
				{
					// The folder sits under the root of external storage and is created on the
					// first save.
					File mainfile = new File(Environment.getExternalStorageDirectory()+ "/Girls Name Meanings Photo");
					if (!mainfile.exists())
						mainfile.mkdirs();

					// The stamp is two digits each for day and month, four for the year, an
					// underscore, then two each for hour, minute and second, 15 characters in all.
					// Two saves within the same second get the same name, and the second one
					// overwrites the first file.
					String formattedDate = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
					File myimagefile = new File(mainfile.getAbsolutePath() + "/" + "Square_" + formattedDate + ".jpg");

					PathSave = myimagefile.getAbsolutePath();

					try
					{
						Log.e("path...", PathSave);
						FileOutputStream fileOutputStream = new FileOutputStream(myimagefile);
						// Quality 100 is the highest JPEG quality. The stream is closed before the
						// media scan, so the scanner reads a complete file, and also when writing
						// fails.
						try
						{
							lastBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
						} finally
						{
							fileOutputStream.close();
						}

						// The scan makes the new file visible to gallery apps; MediaScanListener
						// only logs the result.
						MediaScannerConnection.scanFile(this,new String[]{myimagefile.toString()}, null, new MediaScanListener());

						// The cache is turned off again after the write, and also when it fails.
						frameLayout.setDrawingCacheEnabled(false);
						// CLEAR_TOP closes any activities above an existing viewer instance
						// instead of stacking a second viewer.
						Intent intent = new Intent(getApplicationContext(), mnmMyImageViewer.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						// The same success message is shown twice, as a Snackbar tinted with
						// colorPrimary and as a Toast.
						Snackbar snackbar = Snackbar.make(rootLayout, "Image Saved Successfully", Snackbar.LENGTH_LONG);
						int color = getResources().getColor(R.color.colorPrimary);
						snackbar.getView().setBackgroundColor(color);
						snackbar.show();

						Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_LONG).show();
					} catch (Exception ex)
					{
						// Write errors land here and show a failure Toast, while errors while
						// preparing the folder or file name go to the outer catch and are only
						// logged.
						ex.printStackTrace();
						frameLayout.setDrawingCacheEnabled(false);
						Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
					}

				} catch (Exception ex)
				{
					ex.printStackTrace();

				}
				// The save item is always reported as handled, even when writing failed.
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/*<!-- Toolbar start Purpose =========================================================================== -->*/

	private void setupToolbar()
	{
		// If the layout has no such toolbar, no action bar is installed and the navigation icon is
		// never set up.
		toolbar = findViewById(R.id.anim_toolbar);
		if (toolbar != null)
		{
			toolbar.setTitle("Girls Name Meanings");
			setSupportActionBar(toolbar);
			toolbar.setNavigationIcon(R.drawable.back_selector);
			toolbar.setNavigationOnClickListener(new NextScreenClickListener());
		}
	}

	/*<!-- Toolbar end =========================================================================== -->*/


	public void loadInterstitial()
	{

		// Each call replaces interstitialAd with a new object and starts loading it; isLoaded
		// stays false until that load has finished. The ad unit id comes from the string resource
		// full.
		interstitialAd = new InterstitialAd(mnmChange_color_backgroundActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		AdRequest adIRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adIRequest);

	}

	/**
	 * Assigned first by loadInterstitial in onCreate; onBackPressed and NextScreenClickListener
	 * read it.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * super.onBackPressed is never called, so back always finishes this screen and opens the name
	 * details screen, either at once or after the ad is closed.
	 */
	@Override
	public void onBackPressed()
	{
		if (interstitialAd.isLoaded())
		{
			interstitialAd.show();
			interstitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed()
				{
					super.onAdClosed();
					loadInterstitial();
					finish();
					startActivity(new Intent(getApplicationContext(), mnmName_detailsActivity.class));
				}
			});
		} else
		{
			finish();
			startActivity(new Intent(getApplicationContext(), mnmName_detailsActivity.class));

		}
	}

	/**
	 * Flips the thumbnail strip between VISIBLE and GONE, and hides drawingLayout on every press
	 * whichever way the strip went.
	 */
	class DefaultBackgroundClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if (backgroundScroll.getVisibility() == View.GONE)
				backgroundScroll.setVisibility(View.VISIBLE);
			else
				backgroundScroll.setVisibility(View.GONE);
			drawingLayout.setVisibility(View.GONE);
		}
	}

	class PickImageClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			pickImage();
		}
	}

	/**
	 * The wheel opens at the current backgroundColor, so reopening it starts from the last
	 * confirmed color.
	 */
	class BackgroundColorClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			ColorPickerDialogBuilder.with(mnmChange_color_backgroundActivity.this)
					.setTitle("Selected Color")
					.initialColor(backgroundColor)
					.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
					.density(12)
					.setOnColorChangedListener(new BgColorChangedLogger())
					.setOnColorSelectedListener(new BgColorSelectedListener())
					.setPositiveButton("ok", new BgColorConfirmListener())
					.setNegativeButton("cancel", new BgColorCancelListener())
					.showColorEdit(true)
					.setColorEditTextColor(ContextCompat.getColor(mnmChange_color_backgroundActivity.this, R.color.colorAccent))
					.build()
					.show();
		}

		/**
		 * Logs every color the wheel passes through as hex; opaque white, for example, logs as
		 * ffffffff.
		 */
		class BgColorChangedLogger implements OnColorChangedListener
		{

			@Override
			public void onColorChanged(int selectedColor)
			{
				Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
			}
		}

		class BgColorSelectedListener implements OnColorSelectedListener
		{

			@Override
			public void onColorSelected(int selectedColor)
			{
				showMessage("onColorSelected: 0x" + Integer.toHexString(selectedColor));
			}
		}

		/**
		 * The confirmed color is applied at once through setBackgroundColor2, so colorScreen
		 * changes and the next dialog opens preset to it.
		 */
		class BgColorConfirmListener implements ColorPickerClickListener
		{
			@Override
			public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
				setBackgroundColor2(selectedColor);
				if (allColors != null) {
					StringBuilder sb = null;
					// Build a string with the color #RRGGBB
					for (Integer color : allColors) {
						if (color == null)
							continue;
						if (sb == null)
							sb = new StringBuilder("Color List:");
						sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
					}
				}
			}
		}

		/**
		 * Cancelling changes nothing; backgroundColor keeps its last confirmed value.
		 */
		class BgColorCancelListener implements DialogInterface.OnClickListener
		{

			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{

			}
		}
	}

	class FontPickerClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v) {

			// A new dialog is built on every tap. fontSpinner is reassigned to the current dialog's
			// spinner each time.
			final Dialog dialog = new Dialog(mnmChange_color_backgroundActivity.this);
			// requestWindowFeature has to come before setContentView, or the dialog throws when
			// the feature is requested.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.mnmfont_dialog);
			dialog.setTitle("Title...");

			// The spinner comes from the dialog's own layout, so it has to be looked up through
			// the dialog, not the activity.
			fontSpinner = dialog.findViewById(R.id.spinner);
		/*<!-- Initialize Fonts Start =========================================================================== -->*/
			fonts[0] = Typeface.createFromAsset(getAssets(),
					"fonts1/1.ttf");
			// All 81 slots, indexes 0 to 80, are loaded again from assets on every open; a missing
			// asset file makes createFromAsset throw and the dialog never shows.
			fonts[1] = Typeface.createFromAsset(getAssets(),
					"fonts1/2PROT___.TTF");
			fonts[2] = Typeface.createFromAsset(getAssets(),
					"fonts1/AbandoN.ttf");
			fonts[3] = Typeface.createFromAsset(getAssets(),
					"fonts1/Chocolate Bar Demo.otf");
			fonts[4] = Typeface.createFromAsset(getAssets(),
					"fonts1/AlexBrush-Regular.ttf");
			fonts[5] = Typeface.createFromAsset(getAssets(),
					"fonts1/AllCrackedOut.ttf");
			fonts[6] = Typeface.createFromAsset(getAssets(),
					"fonts1/Allura-Regular.otf");
			fonts[7] = Typeface.createFromAsset(getAssets(),
					"fonts1/Alpenkreuzer.ttf");
			fonts[8] = Typeface.createFromAsset(getAssets(),
					"fonts1/amydor.ttf");
			fonts[9] = Typeface.createFromAsset(getAssets(),
					"fonts1/ANTFGC__.TTF");
			fonts[10] = Typeface.createFromAsset(getAssets(),
					"fonts1/CHLORINR.TTF");
			fonts[11] = Typeface.createFromAsset(getAssets(),
					"fonts1/cenobyte.ttf");
			fonts[12] = Typeface.createFromAsset(getAssets(),
					"fonts1/Arizonia-Regular.ttf");
			fonts[13] = Typeface.createFromAsset(getAssets(),
					"fonts1/Badinerie-LoveDemo.otf");
			fonts[14] = Typeface.createFromAsset(getAssets(),
					"fonts1/barbatrick.ttf");
			fonts[15] = Typeface.createFromAsset(getAssets(),
					"fonts1/casa sans.ttf");
			fonts[16] = Typeface.createFromAsset(getAssets(),
					"fonts1/Beyond Wonderland.ttf");
			fonts[17] = Typeface.createFromAsset(getAssets(),
					"fonts1/Bodega Script.otf");
			fonts[18] = Typeface.createFromAsset(getAssets(),
					"fonts1/Big Lou.ttf");
			fonts[19] = Typeface.createFromAsset(getAssets(),
					"fonts1/blackjack.otf");
			fonts[20] = Typeface.createFromAsset(getAssets(),
					"fonts1/c.ttf");
			fonts[21] = Typeface.createFromAsset(getAssets(),
					"fonts1/Carybe.otf");
			fonts[22] = Typeface.createFromAsset(getAssets(),
					"fonts1/DancingScript-Regular.otf");
			fonts[23] = Typeface.createFromAsset(getAssets(),
					"fonts1/DeadBitch-Regular.otf");
			fonts[24] = Typeface.createFromAsset(getAssets(),
					"fonts1/ENDEAVOURFOREVER.TTF");
			fonts[25] = Typeface.createFromAsset(getAssets(),
					"fonts1/DoubleFeature20.ttf");
			fonts[26] = Typeface.createFromAsset(getAssets(),
					"fonts1/edosz.ttf");
			fonts[27] = Typeface.createFromAsset(getAssets(),
					"fonts1/ElectionTime.ttf");
			fonts[28] = Typeface.createFromAsset(getAssets(),
					"fonts1/font24.ttf");
			fonts[29] = Typeface.createFromAsset(getAssets(),
					"fonts1/font20.ttf");
			fonts[30] = Typeface.createFromAsset(getAssets(),
					"fonts1/font7.ttf");
			fonts[31] = Typeface.createFromAsset(getAssets(),
					"fonts1/font9.ttf");
			fonts[32] = Typeface.createFromAsset(getAssets(),
					"fonts1/font11.ttf");
			fonts[33] = Typeface.createFromAsset(getAssets(),
					"fonts1/font12.ttf");
			fonts[34] = Typeface.createFromAsset(getAssets(),
					"fonts1/font13.ttf");
			fonts[35] = Typeface.createFromAsset(getAssets(),
					"fonts1/h.TTF");
			fonts[36] = Typeface.createFromAsset(getAssets(),
					"fonts1/h2.ttf");
			fonts[37] = Typeface.createFromAsset(getAssets(),
					"fonts1/h3.ttf");
			fonts[38] = Typeface.createFromAsset(getAssets(),
					"fonts1/h8.ttf");
			fonts[39] = Typeface.createFromAsset(getAssets(),
					"fonts1/h9.ttf");
			fonts[40] = Typeface.createFromAsset(getAssets(),
					"fonts1/h10.ttf");
			fonts[41] = Typeface.createFromAsset(getAssets(),
					"fonts1/h11.ttf");
			fonts[42] = Typeface.createFromAsset(getAssets(),
					"fonts1/h12.ttf");
			fonts[43] = Typeface.createFromAsset(getAssets(),
					"fonts1/h13.ttf");
			fonts[44] = Typeface.createFromAsset(getAssets(),
					"fonts1/h16.otf");
			fonts[45] = Typeface.createFromAsset(getAssets(),
					"fonts1/h17.ttf");
			fonts[46] = Typeface.createFromAsset(getAssets(),
					"fonts1/h18.ttf");
			fonts[47] = Typeface.createFromAsset(getAssets(),
					"fonts1/h20.ttf");
			fonts[48] = Typeface.createFromAsset(getAssets(),
					"fonts1/Hapshash.otf");
			fonts[49] = Typeface.createFromAsset(getAssets(),
					"fonts1/LeviReBrushed.ttf");
			fonts[50] = Typeface.createFromAsset(getAssets(),
					"fonts1/LobsterTwo-Italic.otf");
			fonts[51] = Typeface.createFromAsset(getAssets(),
					"fonts1/Love Letters.ttf");
			fonts[52] = Typeface.createFromAsset(getAssets(),
					"fonts1/LowerEastSideRegular.ttf");
			fonts[53] = Typeface.createFromAsset(getAssets(),
					"fonts1/Lydia Puente).ttf");
			fonts[54] = Typeface.createFromAsset(getAssets(),
					"fonts1/m.TTF");
			fonts[55] = Typeface.createFromAsset(getAssets(),
					"fonts1/mathilde.otf");
			fonts[56] = Typeface.createFromAsset(getAssets(),
					"fonts1/Milton_One_Bold.otf");
			fonts[57] = Typeface.createFromAsset(getAssets(),
					"fonts1/MrDafoe-Regular.ttf");
			fonts[58] = Typeface.createFromAsset(getAssets(),
					"fonts1/n.OTF");
			fonts[59] = Typeface.createFromAsset(getAssets(),
					"fonts1/NEILN___.TTF");
			fonts[60] = Typeface.createFromAsset(getAssets(),
					"fonts1/new brilliant.ttf");
			fonts[61] = Typeface.createFromAsset(getAssets(),
					"fonts1/o.TTF");
			fonts[62] = Typeface.createFromAsset(getAssets(),
					"fonts1/Overdrive Sunset.otf");
			fonts[63] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar1.ttf");
			fonts[64] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar2.ttf");
			fonts[65] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar3.TTF");
			fonts[66] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar4.ttf");
			fonts[67] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar5.ttf");
			fonts[68] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar6.ttf");
			fonts[69] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar7.ttf");
			fonts[70] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar8.ttf");
			fonts[71] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar9.TTF");
			fonts[72] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar10.ttf");
			fonts[73] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar11.ttf");
			fonts[74] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar12.ttf");
			fonts[75] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar13.ttf");
			fonts[76] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar14.TTF");
			fonts[77] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar15.ttf");
			fonts[78] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar16.ttf");
			fonts[79] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar17.ttf");
			fonts[80] = Typeface.createFromAsset(getAssets(),
					"fonts1/fontstar18.TTF");
		/*<!-- Initialize Fonts End =========================================================================== -->*/

			SpinnerFontAdapter adapter = new SpinnerFontAdapter(mnmChange_color_backgroundActivity.this,labels, fonts);

			// The adapter pairs labels and fonts by position, so each sample text shows in its own
			// font.
			fontSpinner.setAdapter(adapter);
			// Choosing a font only sets currentFont; the rows change when the OK button rebuilds
			// them.
			fontSpinner.setOnItemSelectedListener(new FontSelectedListener());

			// This row in the dialog opens the wheel for the summary text color.
			final LinearLayout colorDialog = dialog.findViewById(R.id.color_Dialog_BTN);
			colorDialog.setOnClickListener(new ColorDialogOpenListener());

			Button dialogButton = dialog.findViewById(R.id.ok);
			// if button is clicked, close the custom dialog
			dialogButton.setOnClickListener(new DialogOkListener(dialog));

			dialog.show();

		}

		/**
		 * Keeps the dialog that created it, so the OK button can close its own dialog.
		 */
		class DialogOkListener implements OnClickListener
		{
			private final Dialog dialog;

			DialogOkListener(Dialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v)
			{
				// The old rows are removed first because populateNameList only appends; without
				// this, every OK would add another full copy of the list.
				if (mainLayout.getChildCount() > 0)
					mainLayout.removeAllViews();

				populateNameList(items,currentFont, textColor);
				dialog.dismiss();
			}
		}

		class FontSelectedListener implements AdapterView.OnItemSelectedListener
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				// The position is used directly as an index into fonts, so the adapter must not
				// offer more than 81 entries.
				currentFont = fonts[position];

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		}

		/**
		 * The wheel opens at the current textColor.
		 */
		class ColorDialogOpenListener implements OnClickListener
		{
			@Override
			public void onClick(View v)
			{
				ColorPickerDialogBuilder.with(mnmChange_color_backgroundActivity.this)
						.setTitle("Selected Color")
						.initialColor(textColor)
						.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
						.density(12)
						.setOnColorChangedListener(new ColorChangedLogger())
						.setOnColorSelectedListener(new ColorSelectedListener())
						.setPositiveButton("ok", new ColorConfirmListener())
						.setNegativeButton("cancel", new ColorDialogCancelListener())
						.showColorEdit(true)
						.setColorEditTextColor(ContextCompat.getColor(mnmChange_color_backgroundActivity.this, R.color.cardview_dark_background))
						.build()
						.show();
			}

			/**
			 * Logs each intermediate text color as hex, such as ffff4000 for the starting
			 * orange-red.
			 */
			class ColorChangedLogger implements OnColorChangedListener
			{

				@Override
				public void onColorChanged(int selectedColor)
				{
					Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
				}
			}

			class ColorSelectedListener implements OnColorSelectedListener
			{

				@Override
				public void onColorSelected(int selectedColor)
				{
					showMessage("onColorSelected: 0x" + Integer.toHexString(selectedColor));
				}
			}

			/**
			 * Stores the color in textColor for the next rebuild. valueTextView, the last row's
			 * value view, is recolored inside the loop, so it changes only when allColors holds at
			 * least one non-null entry; the other rows take the color when OK rebuilds them.
			 */
			class ColorConfirmListener implements ColorPickerClickListener
			{
				@Override
				public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
					setTextColor(selectedColor);
					if (allColors != null) {
						StringBuilder sb = null;
						// Build a string with the color #RRGGBB
						for (Integer color : allColors) {
							if (color == null)
								continue;
							if (sb == null)
								sb = new StringBuilder("Color List:");
							sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
							valueTextView.setTextColor(selectedColor);
						}
					}
				}
			}

			/**
			 * Cancelling leaves textColor unchanged.
			 */
			class ColorDialogCancelListener implements DialogInterface.OnClickListener
			{

				@Override
				public void onClick(DialogInterface dialogInterface, int i)
				{

				}
			}
		}
	}


	/**
	 * Each tap decodes the full-size picture from resources again, using the index stored in the
	 * thumbnail's tag.
	 */
	class BackgroundImageClickListener implements OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// The tag set in onCreate is an Integer; any view without one would throw here when it
			// is unboxed.
			int tag = (Integer) view.getTag();
			clickCount++;
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),mainBackgroundIds[tag]));

		}
	}

	/**
	 * The uri is the media store entry created for the file, or null when the scan failed; either
	 * way it is only logged.
	 */
	class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
	{

		@Override
		public void onScanCompleted(String path, Uri uri) {
			Log.i("ExternalStorage", "Scanned " + path + ":");
			Log.i("ExternalStorage", "-> uri=" + uri);

		}

	}


}
