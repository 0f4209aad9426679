/*
 * Shows the exit screen: a three-column grid of the exit ads, and two buttons. One button closes
 * the app and the other returns to the screen underneath. The ads come from the static list
 * StartActivity.AdItem.exitAdsList, which must be filled before this screen opens, and
 * AdCardAdapter.show both fills the grid and opens an ad's store page on a tap.
 */
package com.norsalix.media.girlsnamemeanings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.AdCardAdapter;
import unnamed.StartActivity;

/**
 * Exit screen: the exit ads, a button that closes the app and one that goes back.
 */
public class mnmAdViewExit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnmadview_exit);
        RecyclerView recyclerView = findViewById(R.id.ad_recycle_view);
        // Three cards to a row; the card layout comes from AdCardAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        AdCardAdapter.show(recyclerView, StartActivity.AdItem.exitAdsList);
        findViewById(R.id.exitBTN).setOnClickListener(new ExitClickListener());
        findViewById(R.id.backBTN).setOnClickListener(new BackClickListener());
    }

    class ExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // StartActivity's CloseReceiver finishes it on this action.
            sendBroadcast(new Intent("ACTION_CLOSE"));
            // The broadcast reaches only registered receivers, so this screen finishes itself as
            // well.
            finish();
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only this screen closes, with no broadcast, so the screen that opened it shows
            // again.
            finish();
        }
    }
}
