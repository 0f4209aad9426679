/*
 * Shows a spinner of five fixed animal names that announces each pick in a toast, and an OK button
 * that opens a dialog whose own OK button only closes it. Nothing chosen in the spinner or the
 * dialog is passed on.
 */
package com.norsalix.media.girlsnamemeanings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.BaseActivity;

public class mnmSpinnerActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances and holds the view from the latest onCreate.
     */
    private static Spinner spinner;
    private final String[] animals = {"Frog", "Lion", "Giraffe", "Snake", "Turtle"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnmactivity_spinner);
        Button ok = findViewById(R.id.ok);
        spinner = findViewById(R.id.spinner);

        ok.setOnClickListener(new OkClickListener());

        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, animals));
        spinner.setOnItemSelectedListener(new ItemSelectedListener());
    }

    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Android also calls this for the initial selection, so the first animal is announced when
         * the screen opens. The cast holds because the root of simple_spinner_dropdown_item is a
         * text view.
         */
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            Toast.makeText(getApplicationContext(),
                    "You picked: " + ((TextView) view).getText(),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    class OkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            final Dialog dialog = new Dialog(mnmSpinnerActivity.this);
            dialog.setContentView(R.layout.mnmfont_dialog);
            dialog.setTitle("Title...");

            Button okButton = dialog.findViewById(R.id.ok);
            okButton.setOnClickListener(new DialogDismissListener(dialog));
            dialog.show();
        }

        /**
         * Closes the dialog it was built with; nothing else happens on OK.
         */
        class DialogDismissListener implements View.OnClickListener {

            private final Dialog dialog;

            DialogDismissListener(Dialog dialog) {
                this.dialog = dialog;
            }


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }
    }
}
