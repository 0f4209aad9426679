/*
 * Feeds a spinner with font choices, where each row shows a label drawn in its matching typeface.
 * labels sets the count and typefaces is read by the same index, so it needs at least as many
 * entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsalix.media.girlsnamemeanings.R;

public class SpinnerFontAdapter extends BaseAdapter{
	LayoutInflater inflater;
	Context context;
	String labels[];
	Typeface typefaces[];
	public SpinnerFontAdapter(Context context,String labels[],Typeface typefaces[]){
		this.context=context;
		this.labels=labels;
		this.typefaces=typefaces;
		this.inflater=LayoutInflater.from(context);
	}
	
	
	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and a row is only inflated when the spinner has none to give.
		if(convertView==null){
		convertView=LayoutInflater.from(this.context).inflate(R.layout.mnmcustome_spinner, null, true);}
		 
		TextView text = convertView.findViewById(R.id.textView3);
		 text.setText(labels[position]);
		 text.setTypeface(typefaces[position]);
		 return convertView;
		
	}
	
}
