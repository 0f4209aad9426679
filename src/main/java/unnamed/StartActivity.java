/*
 * Runs a screen whose main tap area opens the home screen and whose back press opens an exit
 * screen. On creation it may ask for storage and camera permissions and registers a receiver that
 * finishes the screen on an "ACTION_CLOSE" broadcast. It then starts background tasks that each
 * post this app's package name to an ad service endpoint and parse the JSON reply into AdItem
 * lists, which are also published through AdItem's static fields. Back on the main thread, each ad
 * task calls showAdView, which builds a three-column ad grid once the main ads have arrived.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norsalix.media.girlsnamemeanings.R;
import com.norsalix.media.girlsnamemeanings.mnmAdViewExit;
import com.norsalix.media.girlsnamemeanings.mnmHomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity {

    /**
     * Preference key whose boolean marks that the app has already started once; it is stored in
     * the preferences file named after the package.
     */
    private static String installPrefKey = "install_pref_infius";
    private Context context;
    LinearLayout startLayout;
    LinearLayout seeAllLayout;
    RecyclerView adRecyclerView;
    TextView privacyText;
    /**
     * These lists are filled on background threads by the fetch methods and shared by reference
     * through AdItem's static fields.
     */
    ArrayList<AdItem> ads = new ArrayList<>();
    ArrayList<AdItem> exitAds = new ArrayList<>();
    ArrayList<AdItem> interstitialAds = new ArrayList<>();
    /**
     * Raw body of the download-count reply; it is only logged.
     */
    String downloadResponse;
    /**
     * Set by fetchAds from the "success" field of the main ads response; showAdView builds the ad
     * grid only when it is 1.
     */
    int adStatus;
    /**
     * Set to 2 when back is pressed.
     */
    int exitState;
    private Activity activity;
    /**
     * Kept so that onDestroy unregisters the same receiver instance that setUp registered.
     */
    private CloseReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mnmtaptostartactivity);
        context = this;
        activity = this;

        // Applies from SDK level 22 upward. The request is made only when none of the three
        // permissions is held, so holding any single one skips it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasAnyPermission()) {
                requestPermissions();
            }
        }
        // setUp runs straight away; the answer to a permission request arrives later in
        // onRequestPermissionsResult.
        setUp();
    }

    private void setUp() {

        startLayout = findViewById(R.id.lin_start);
        startLayout.setOnClickListener(new StartClickListener());

        IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");
        closeReceiver = new CloseReceiver();
        registerReceiver(closeReceiver, intentFilter);

        // isFirstLaunch returns the flag's earlier value, so this task runs on the second and
        // later launches, not on the very first one.
        if (isFirstLaunch()) {
            new UpdateCountTask().execute();
        }

        // The three tasks run independently and each calls showAdView on completion; the ad view
        // is inflated by the first of them that finds the main ads, and only once.
        new LoadAdsTask().execute();
        new LoadExitAdsTask().execute();
        new LoadInterstitialTask().execute();

        // Called right after the tasks are started, without waiting for any of their results.
        AdLoader.show(context);
    }


    /**
     * Returns the stored flag as it was before this call. On a fresh install getBoolean gives
     * false, true is written, and false is returned; every later call returns true. commit writes
     * synchronously, so the flag is saved before setUp continues.
     */
    private boolean isFirstLaunch() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean isLaunched = sharedPreferences.getBoolean(installPrefKey, false);
        if (!isLaunched) {
            sharedPreferences.edit().putBoolean(installPrefKey, true).commit();
        }
        return isLaunched;
    }

    private void showAdView() {
        // Needs both a success status of 1 and at least one parsed ad, and no ad view built by an
        // earlier call; any of them failing leads to hideAdView, which does nothing.
        boolean show = adStatus == 1 && ads.size() > 0 && adRecyclerView == null;
        if (show) {
            RelativeLayout adContainer = findViewById(R.id.adView);
            View adView = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mnmadview_layout, null);

            adContainer.addView(adView);

            privacyText = adView.findViewById(R.id.txt_start_privacy);
            // The credit line is rendered from HTML, and tapping it opens the privacy policy
            // screen.
            privacyText.setText(Html.fromHtml(AdStrings.adCreditHtml));
            privacyText.setOnClickListener(new PrivacyClickListener());

            seeAllLayout = adView.findViewById(R.id.lin_see_all);
            seeAllLayout.setOnClickListener(new SeeAllClickListener());

            adRecyclerView = adView.findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // Fixed size and a frozen layout keep the grid from resizing or scrolling after the
            // adapter is attached.
            adRecyclerView.setLayoutFrozen(true);


            // Three columns, so seven ads are laid out as rows of 3, 3 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(gridLayoutManager);
            AdCardAdapter.show(adRecyclerView, ads);
        } else {
            hideAdView();
        }
    }

    private void hideAdView() {
    }


    /**
     * Runs on LoadAdsTask's background thread and expects a reply of the form {success, data:
     * [{app_name, package_name, app_icon}]}. Network and parse errors are swallowed. adStatus then
     * keeps whatever it last held, 0 at first, and ads may end up partial: if the third item has
     * no app_icon, getString throws and only the first two are kept.
     */
    private void fetchAds() {
        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost(AdStrings.adServiceUrl + "getad.php");

        try {
            List<NameValuePair> listValuePairs = new ArrayList<>(3);
            listValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

            httpPost.setEntity(new UrlEncodedFormEntity(listValuePairs));
            HttpResponse httpResponse;
            HttpEntity httpEntity;

            httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
            String responseString = EntityUtils.toString(httpEntity);
            Log.i("Response : ", responseString);
            JSONObject jsonObject = new JSONObject(responseString);
            // getInt throws when "success" is missing, which leaves adStatus unchanged and skips
            // parsing.
            adStatus = jsonObject.getInt("success");
            if (adStatus == 1) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obJ = dataArray.getJSONObject(i);

                    String appName = obJ.getString("app_name");
                    String packageName = obJ.getString("package_name");
                    String iconUrl = obJ.getString("app_icon");

                    AdItem adItem = new AdItem();
                    adItem.setAppName(appName);
                    adItem.setPackageName(packageName);
                    adItem.setIconUrl(iconUrl);

                    ads.add(adItem);
                    // This runs on every item but always stores the same list reference, so
                    // AdItem.adsList and ads are one list after the first item; an empty data
                    // array never calls it, and adsList stays a separate empty list.
                    AdItem.publishAds(ads);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Same request and parsing as fetchAds against the exit endpoint, filling exitAds; its status
     * stays its own, so adStatus keeps the main ads' answer.
     */
    private void fetchExitAds() {

        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost(AdStrings.adServiceUrl + "getadexit.php");

        //Post Data
        try {
            List<NameValuePair> listValuePairs = new ArrayList<>(3);
            listValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            //Encoding POST data
            httpPost.setEntity(new UrlEncodedFormEntity(listValuePairs));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            String responseString = EntityUtils.toString(httpEntity);
            Log.i("Response : ", responseString);
            JSONObject jsonObject = new JSONObject(responseString);
            int status = jsonObject.getInt("success");
            if (status == 1) {
                JSONArray dataArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obJ = dataArray.getJSONObject(i);

                    String appName = obJ.getString("app_name");
                    String packageName = obJ.getString("package_name");
                    String iconUrl = obJ.getString("app_icon");

                    AdItem adItem = new AdItem();
                    adItem.setAppName(appName);
                    adItem.setPackageName(packageName);
                    adItem.setIconUrl(iconUrl);

                    exitAds.add(adItem);
                    // As with the main ads, the list is published by reference, and only when at
                    // least one item is parsed.
                    AdItem.publishExitAds(exitAds);
                }

            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Same request and parsing against the interstitial endpoint, filling interstitialAds; like
     * fetchExitAds, it leaves adStatus alone.
     */
    private void fetchInterstitialAds() {

        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost(AdStrings.adServiceUrl + "getadinterstitial.php");

        //Post Data
        try {
            List<NameValuePair> listValuePairs = new ArrayList<>(11);
            listValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            //Encoding POST data
            httpPost.setEntity(new UrlEncodedFormEntity(listValuePairs));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            String responseString = EntityUtils.toString(httpEntity);
            Log.i("Response : ", responseString);
            JSONObject jsonObject = new JSONObject(responseString);
            int status = jsonObject.getInt("success");
            if (status == 1) {
                JSONArray dataArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obJ = dataArray.getJSONObject(i);

                    String appName = obJ.getString("app_name");
                    String packageName = obJ.getString("package_name");
                    String iconUrl = obJ.getString("app_icon");

                    AdItem adItem = new AdItem();
                    adItem.setAppName(appName);
                    adItem.setPackageName(packageName);
                    adItem.setIconUrl(iconUrl);

                    interstitialAds.add(adItem);
                    AdItem.publishInterstitialAds(interstitialAds);
                }

            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Posts the package name to the count endpoint on UpdateCountTask's thread; the reply is kept
     * only as text and not parsed, and network failures are ignored.
     */
    private void updateDownloadCount() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(AdStrings.adServiceUrl + "updatedownloadcount.php");

        try {
            List<NameValuePair> values = new ArrayList<NameValuePair>();
            values.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(values));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            downloadResponse = EntityUtils.toString(httpEntity);
            Log.i("Response : ", downloadResponse);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * super is not called, so back does not finish this activity; it opens the exit screen on top
     * instead.
     */
    @Override
    public void onBackPressed() {
        exitState = 2;
        startActivity(new Intent(context, mnmAdViewExit.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUp, which runs once per onCreate.
        unregisterReceiver(closeReceiver);
    }

    /**
     * True when at least one of the three permissions is granted; for example, camera alone gives
     * true.
     */
    private boolean hasAnyPermission() {
        int write = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        int camera = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");
        int read = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
        return (write == PackageManager.PERMISSION_GRANTED || camera == PackageManager.PERMISSION_GRANTED || read == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Request code 1 is the code that onRequestPermissionsResult handles.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE"
                },
                1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:{
                // Results follow the order of the requested array, which is write, camera, read;
                // "Permission Granted." is shown only when all three are granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Permission Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                }

            }


        }


    }


    /**
     * Finishes this activity when an "ACTION_CLOSE" broadcast arrives; the intent filter in setUp
     * already limits delivery to that action.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent i) {
            Log.e("FirstReceiver", "FirstReceiver");

            if (i.getAction().equals("ACTION_CLOSE")) {
                finish();
            }


        }
    }

    /**
     * Holds one ad's app name, package and icon URL. The static lists hold what the fetch methods
     * publish, so they can be read anywhere through the class and outlive this activity.
     */
    public static class AdItem {

        public static ArrayList<AdItem> interstitialAdsList
                = new ArrayList<>();
        public static ArrayList<AdItem> exitAdsList
                = new ArrayList<>();
        public static ArrayList<AdItem> adsList
                = new ArrayList<>();
        /**
         * Empty until set; fetch code always sets all three.
         */
        String appName = "";
        String packageName = "";
        String iconUrl = "";

        /**
         * Each publish method replaces the static reference without copying, so later additions to
         * the passed list also appear in the static one.
         */
        public static void publishExitAds(ArrayList<AdItem> adItems) {
            exitAdsList = adItems;
        }

        public static void publishInterstitialAds(ArrayList<AdItem> adItems) {
            interstitialAdsList = adItems;
        }

        public static void publishAds(ArrayList<AdItem> adItems) {
            adsList = adItems;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        /**
         * Only the main list has a static getter; the other two lists are public fields.
         */
        public static ArrayList<AdItem> getAdsList() {
            return adsList;
        }
    }

    /**
     * fetchAds runs on a background thread, and showAdView then runs on the main thread, where
     * views may be touched.
     */
    class LoadAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdView();
        }
    }

    /**
     * Its completion also calls showAdView; whether the grid appears still depends on adStatus and
     * ads, which only fetchAds sets.
     */
    class LoadExitAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchExitAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdView();
        }
    }

    class LoadInterstitialTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchInterstitialAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdView();
        }
    }

    /**
     * Nothing is done with the result once the count request finishes.
     */
    class UpdateCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            updateDownloadCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    class PrivacyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, PrivacyPolicyActivity.class);
            // With CLEAR_TOP, if a privacy policy screen already exists in the task, the
            // activities above it are closed rather than another copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    class SeeAllClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the developer URL in whatever app handles ACTION_VIEW; if none can,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AdStrings.developerUrl)));
        }
    }

    class StartClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // This activity is not finished here, so it stays in the back stack under the home
            // screen.
            Intent intent = new Intent(StartActivity.this, mnmHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }


}
