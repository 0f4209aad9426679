/*
 * Holds the name text, icon and card layout of one list item. They are looked up once when the
 * holder is created, so binding code can reach them directly through the public fields.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.media.girlsnamemeanings.R;

public class AppViewHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public ImageView icon;
    public RelativeLayout cardLayout;

    public AppViewHolder(View itemView) {

        super(itemView);

        this.icon = itemView.findViewById(R.id.appicon);
        this.name = itemView.findViewById(R.id.appname);
        this.cardLayout = itemView.findViewById(R.id.rel_cardList);
    }
}
