/*
 * Supplies the cells of a grid of apps. Each cell shows a name and an icon and, when tapped, opens
 * the store address at the same position in storeUrls. The names array sets the count, so icons
 * and storeUrls are read by the same index and need at least as many entries. Taps go out as a
 * view intent, and when no app can handle it a short toast is shown instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norsalix.media.girlsnamemeanings.GridActivity1;
import com.norsalix.media.girlsnamemeanings.R;

public class AppGridAdapter extends BaseAdapter {
	String[] names;
	Context context;
	int[] icons;

	/**
	 * Indexed by grid position, in the same order as the names and icons passed to the
	 * constructor.
	 */
	public static String[] storeUrls = {

			"https://play.google.com/store/apps/details?id=com.example.app01",
			"https://play.google.com/store/apps/details?id=com.example.app02",
			"https://play.google.com/store/apps/details?id=com.example.app03",
			"https://play.google.com/store/apps/details?id=com.example.app04",
			"https://play.google.com/store/apps/details?id=com.example.app05",
			"https://play.google.com/store/apps/details?id=com.example.app06",
			"https://play.google.com/store/apps/details?id=com.example.app07",
			"https://play.google.com/store/apps/details?id=com.example.app08",
			"https://play.google.com/store/apps/details?id=com.example.app09",
			"https://play.google.com/store/apps/details?id=com.example.app10",
			"https://play.google.com/store/apps/details?id=com.example.app11",
			"https://play.google.com/store/apps/details?id=com.example.app12",
			"https://play.google.com/store/apps/details?id=com.example.app13",
			"https://play.google.com/store/apps/details?id=com.example.app14",
			"https://play.google.com/store/apps/details?id=com.example.app15",
			"https://play.google.com/store/apps/details?id=com.example.app16",
			"https://play.google.com/store/apps/details?id=com.example.app08",
			"https://play.google.com/store/apps/details?id=com.example.app17",
			"https://play.google.com/store/apps/details?id=com.example.app18",
			"https://play.google.com/store/apps/details?id=com.example.app19",
			"https://play.google.com/store/apps/details?id=com.example.app20",
			"https://play.google.com/store/apps/details?id=com.example.app21",

	};
	/**
	 * This adapter's own context's inflater.
	 */
	private LayoutInflater inflater = null;

	public class ViewHolder {
		TextView title;
		ImageView icon;
	}

	/**
	 * The activity serves as the context for inflating cells and for starting the store intent.
	 */
	public AppGridAdapter(GridActivity1 ma, String[] names, int[] icons) {
		this.names = names;
		context = ma;
		this.icons = icons;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// Items are identified only by their position; no separate item object exists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh cell is inflated on every call and convertView is not used, so no state carries
		// over between cells.
		ViewHolder holder = new ViewHolder();
		final View rowView;
		rowView = inflater.inflate(R.layout.grid_item1, null);
		holder.title = rowView.findViewById(R.id.textView1);
		holder.icon = rowView.findViewById(R.id.imageView1);
		holder.title.setText(names[position]);
		holder.icon.setImageResource(icons[position]);
		// position is final, so the listener created here opens the address for this cell's own
		// position.
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// The view intent lets the system pick which app opens the parsed address.
					context.startActivity(new Intent(
							Intent.ACTION_VIEW, Uri.parse(storeUrls[position])));
				} catch (ActivityNotFoundException e) {
					// No app opens the address, so the tap only says so.
					Toast.makeText(context, "No app can open " + storeUrls[position], Toast.LENGTH_SHORT).show();

				}

			}
		});
		return rowView;
	}

}
