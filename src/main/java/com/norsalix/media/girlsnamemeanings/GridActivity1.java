package com.norsalix.media.girlsnamemeanings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import unnamed.AppGridAdapter;

/**
 * More apps: one cell for each of AppGridAdapter.storeUrls, with the name and icon at the same
 * position.
 */
public class GridActivity1 extends Activity {

    /**
     * This array and icons run in parallel: entry i of each describes the same grid cell, and both
     * hold 22 entries.
     */
    String[] names = {
            "App 01", "App 02", "App 03", "App 04", "App 05", "App 06", "App 07", "App 08",
            "App 09", "App 10", "App 11", "App 12", "App 13", "App 14", "App 15", "App 16",
            "App 08", "App 17", "App 18", "App 19", "App 20", "App 21"
    };

    int[] icons = {
            R.drawable.app_icon1, R.drawable.app_icon2, R.drawable.app_icon3, R.drawable.app_icon4,
            R.drawable.app_icon5, R.drawable.app_icon6, R.drawable.app_icon7, R.drawable.app_icon8,
            R.drawable.app_icon9, R.drawable.app_icon10, R.drawable.app_icon11, R.drawable.app_icon12,
            R.drawable.app_icon13, R.drawable.app_icon14, R.drawable.app_icon15, R.drawable.app_icon16,
            R.drawable.app_icon17, R.drawable.app_icon18, R.drawable.app_icon19, R.drawable.app_icon20,
            R.drawable.app_icon21, R.drawable.app_icon22
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid1);
        GridView gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(new AppGridAdapter(this, names, icons));
    }
}
