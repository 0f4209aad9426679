/*
 * Backs a swipeable pager of full-screen images, one page per file path in the list given to the
 * constructor. A page's layout is inflated and its image decoded only when the pager asks for that
 * page, and the page is removed when the pager destroys it. On each page the close button finishes
 * the host activity. The share button writes that page's decoded bitmap as a JPEG into the shared
 * image store and offers the new entry through a share chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.norsalix.media.girlsnamemeanings.R;
import com.norsalix.media.girlsnamemeanings.mywork.TouchImageView;

import java.io.OutputStream;
import java.util.ArrayList;

public class FullscreenImageAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * Held by reference and read by position; if the list changes, the pager must be told through
     * notifyDataSetChanged before the count and pages match again.
     */
    private ArrayList<String> imagePaths;
    private LayoutInflater inflater;

    // constructor
    public FullscreenImageAdapter(Activity activity,
                                  ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity
        // comparison is enough to match a view to its key.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imgDisplay;
        ImageButton btnClose;
        ImageButton btnShare;

        // The inflater is looked up again for every page and overwrites the field each time.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below, as PagerAdapter expects instantiateItem to do.
        View viewLayout = inflater.inflate(R.layout.mnmlayout_fullscreen_image, container,
                false);

        imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        btnClose = viewLayout.findViewById(R.id.btnClose);
        btnShare = viewLayout.findViewById(R.id.btnShare);
        // The whole file is decoded with no down-sampling at 4 bytes per pixel, so a 4000 x 3000
        // photo takes 48,000,000 bytes; decodeFile returns null when the file cannot be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(position),
                options);
        imgDisplay.setImageBitmap(bitmap);

        btnClose.setOnClickListener(new CloseClickListener());
        // Each page's share listener captures that page's own bitmap, so sharing always sends the
        // image currently on that page.
        btnShare.setOnClickListener(new ShareClickListener(bitmap));

        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    class ShareClickListener implements View.OnClickListener {

        final Bitmap bitmap;

        ShareClickListener(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onClick(View v) {
            // Each tap inserts a fresh row titled "title" into the external image collection and
            // writes the bitmap into it, so repeated shares create repeated entries.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "title");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = activity.getContentResolver().
                    insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Log.e("URIIIII", String.valueOf(uri));
            try {
                OutputStream outstream = activity.getContentResolver().openOutputStream(uri);
                // Quality 100 is the highest JPEG setting, giving the largest file; the type
                // matches the "image/jpeg" declared above. The stream is closed even when
                // writing fails.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                } finally {
                    outstream.close();
                }
            } catch (Exception e) {
                System.err.println(e.toString());
                // Nothing was written to the URI, so there is nothing to share.
                return;
            }

            share.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(share, "Share Image"));
        }
    }

    class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Finishes the whole host activity, not just the current page.
            activity.finish();
        }
    }
}
