/*
 * Fills a RecyclerView with one app card for each StartActivity.AdItem, showing its name and an
 * icon fetched from the icon URL on a background thread. show is the entry point: it sets the
 * adapter and attaches RecyclerItemClickSupport, whose StoreClickListener shares the same list and
 * opens the Play Store page for the tapped position. The positions in the adapter and in the click
 * listener therefore refer to the same items.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsalix.media.girlsnamemeanings.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Shows each ad in an app card, its icon loaded from its icon address; a tap on a card opens that
 * app's store page.
 */
public class AdCardAdapter extends RecyclerView.Adapter<AppViewHolder> {

    private final List<StartActivity.AdItem> items;

    public AdCardAdapter(List<StartActivity.AdItem> items) {
        this.items = items;
    }

    /**
     * Gives the list its cards and opens the store page of the one tapped.
     */
    public static void show(RecyclerView recyclerView, List<StartActivity.AdItem> items) {
        recyclerView.setAdapter(new AdCardAdapter(items));
        // The listener is given the same list as the adapter, so the tapped position maps to the
        // card that was shown.
        RecyclerItemClickSupport.attach(recyclerView).setOnItemClickListener(new StoreClickListener(items));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_card, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        StartActivity.AdItem item = items.get(position);
        holder.name.setText(item.getAppName());
        // Holders are reused, so the previous item's icon is cleared before the new one loads.
        holder.icon.setImageBitmap(null);
        // The thread-pool executor lets the icons load in parallel rather than one after another
        // on the default serial executor.
        new IconTask(holder.icon).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item.getIconUrl());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class StoreClickListener implements RecyclerItemClickSupport.OnItemClickListener {
        private final List<StartActivity.AdItem> items;

        StoreClickListener(List<StartActivity.AdItem> items) {
            this.items = items;
        }

        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            Context context = parent.getContext();
            // The store address is built from the package name, for example id=com.example.app.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + items.get(position).getPackageName())));
        }
    }

    static class IconTask extends AsyncTask<String, Void, Bitmap> {
        private final ImageView icon;

        IconTask(ImageView icon) {
            this.icon = icon;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // try-with-resources closes the stream; decodeStream returns null for data it cannot
            // decode.
            try (InputStream in = new URL(urls[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A failed download gives null, so onPostExecute leaves the icon empty.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the main thread, where setting the bitmap on the view is
            // allowed.
            icon.setImageBitmap(bitmap);
        }
    }
}
