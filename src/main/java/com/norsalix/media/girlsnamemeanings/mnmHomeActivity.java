/*
 * Runs the home screen. The meaning button copies the typed name into PreferenceManager's static
 * field and then opens the name details screen, which can read that name back with
 * PreferenceManager.getUserName. The other button opens GridActivity1, the more-apps grid. The
 * name must be stored before the details screen is started, so the order inside
 * MeaningClickListener matters.
 */
package com.norsalix.media.girlsnamemeanings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norsalix.media.girlsnamemeanings.mywork.PreferenceManager;

import unnamed.BaseActivity;

/**
 * Home screen: takes the girl's name and opens its meanings, or opens the more-apps grid.
 */
public class mnmHomeActivity extends BaseActivity {
    /**
     * Kept as a field because the click listener reads its text at press time, not at creation.
     */
    EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnmactivity_home);
        nameEdit = findViewById(R.id.nameET);
        Button meaningButton = findViewById(R.id.meaningBTN);
        meaningButton.setOnClickListener(new MeaningClickListener());
        Button moreAppsButton = findViewById(R.id.moreAppsBTN);
        moreAppsButton.setOnClickListener(new MoreAppsClickListener());
    }

    class MeaningClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Stored before startActivity so the next screen finds the name already set; an empty
            // field stores an empty string, and each press overwrites the last name.
            PreferenceManager.setUserName(nameEdit.getText().toString());
            startActivity(new Intent(mnmHomeActivity.this, mnmName_detailsActivity.class));
        }
    }

    class MoreAppsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(mnmHomeActivity.this, GridActivity1.class));
        }
    }
}
