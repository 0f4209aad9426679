package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norsalix.media.girlsnamemeanings.R;

/**
 * Shows the page at AdStrings.privacyPolicyUrl in a WebView, with a loading dialog and an error
 * dialog.
 */
public class PrivacyPolicyActivity extends Activity {

    /**
     * The webview to show the data on
     */
    private WebView webView;

    /**
     * Progress dialog shown while the page loads.
     */
    private ProgressDialog progressDialog;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or the platform throws.
        super.onCreate(savedInstanceState);

        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set the layout for the screen
        setContentView(R.layout.privacy_policy);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // One dialog is created up front and reused for every load error.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Stays up until the first page finishes, when PolicyWebViewClient dismisses it.
        progressDialog = ProgressDialog.show(PrivacyPolicyActivity.this, "Please Wait...", "Loading...");

        // Handles link clicks, load completion and load errors
        webView.setWebViewClient(new PolicyWebViewClient(alertDialog));

        webView.loadUrl(AdStrings.privacyPolicyUrl);
    }

    /**
     * Overridden to end the activity when the back key is pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Keeps navigation inside the webview, hides the progress dialog when done
     * and shows an error dialog when loading fails.
     */
    class PolicyWebViewClient extends WebViewClient {

        final AlertDialog dialog;

        PolicyWebViewClient(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("Main", "Processing webview url click...");
            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing it to a browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("Main", "Finished loading URL: " + url);
            // onPageFinished fires again for each followed link, so the dialog is only dismissed
            // while it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e("Main", "Error: " + description);
            dialog.setTitle("Error");
            dialog.setMessage(description);
            // The button needs no action because the dialog closes itself when it is pressed.
            dialog.setButton("OK", new OkClickListener());
            dialog.show();
        }

        class OkClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        }
    }

}
