/*
 * Adds item click and long-click callbacks to a RecyclerView. One instance is kept per view in a
 * tag. It installs its internal listeners on each child as the child is attached, and those
 * listeners turn the tapped view into its adapter position before calling the user's listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norsalix.media.girlsnamemeanings.R;

public class RecyclerItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    private View.OnClickListener internalClickListener = new ClickListener();
    private View.OnLongClickListener internalLongClickListener = new LongClickListener();

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new AttachStateListener();

    private RecyclerItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag lets attach find this instance again, so repeated calls share one object instead
        // of adding more attach listeners.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static RecyclerItemClickSupport attach(RecyclerView recyclerView) {
        RecyclerItemClickSupport support = (RecyclerItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) support = new RecyclerItemClickSupport(recyclerView);
        return support;
    }

    /**
     * Returns this for chaining. Only children attached after a listener is set get the internal
     * click handler.
     */
    public RecyclerItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, int position, View view);
    }

    class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
        @Override public void onChildViewAttachedToWindow(View view) {
            if (clickListener != null) view.setOnClickListener(internalClickListener);
            if (longClickListener != null) view.setOnLongClickListener(internalLongClickListener);
        }

        @Override public void onChildViewDetachedFromWindow(View view) {}
    }

    class LongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // Returning false when no listener is set leaves the long press unconsumed.
            return longClickListener == null ? false : longClickListener.onItemLongClick(recyclerView, recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
        }
    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION when the item's adapter
                // position is not known, for example during a layout update.
                clickListener.onItemClick(recyclerView, recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
            }
        }
    }
}
