/*
 * Checks the start screen's ad features against a local AdService that serves entries from a
 * tab-separated file. The launch helper starts that service once per test, points the static
 * AdStrings.adServiceUrl at it, builds StartActivity, and waits for the fetches before handing the
 * screen back. The tests cover the ad grid and its store link, the launch count posted on a second
 * launch, the exit screen, an empty list, an unreachable service, the permission request and the
 * credit links. The @After method stops whatever service the test ended with.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adservice.AdService;
import com.norsalix.media.girlsnamemeanings.R;
import com.norsalix.media.girlsnamemeanings.Screens;
import com.norsalix.media.girlsnamemeanings.mnmAdViewExit;
import com.norsalix.media.girlsnamemeanings.mnmHomeActivity;

/**
 * The start screen's ads, with the ad service stand-in on loopback and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The app's own package: used to read the service's launch count, and written into a one-line
     * ads file so that the app is the only entry.
     */
    static final String PACKAGE = "com.norsalix.media.girlsnamemeanings";
    /**
     * One service per test, shared by every launch in that test, so its launch counter spans them.
     * Every test sets it, through launch or directly, and stopAdService relies on that.
     */
    AdService adService;

    StartActivity launch(File ads) throws Exception {
        // A service that is already set, even a stopped one, is reused, and the ads file argument
        // is then ignored; the unreachable-service test depends on this.
        if (adService == null) {
            adService = new AdService(0, ads);
            AdStrings.adServiceUrl = adService.baseUrl();
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The fetches run one after another on AsyncTask's serial executor: once a task queued
        // after them has run, they are done, and idling the main looper delivers their results.
        CountDownLatch fetched = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        // The 20-second bound makes a stuck fetch fail the test rather than hang it.
        assertTrue(fetched.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    StartActivity launch() throws Exception {
        return launch(new File("stubs/adservice/ads.tsv"));
    }

    @After
    public void stopAdService() {
        adService.stop();
    }

    static RecyclerView grid(StartActivity start) {
        ViewGroup container = (ViewGroup) start.findViewById(R.id.adView);
        // The ad grid is a RecyclerView inside the first child that the start screen adds to its
        // adView container.
        return (RecyclerView) container.getChildAt(0).findViewById(R.id.ad_recycle_view);
    }

    @Test
    public void theGridShowsTheStandInsAdsAndATapOpensItsStorePage() throws Exception {
        StartActivity start = launch();
        // The activity's lists must be the same objects as the static AdItem lists, not copies.
        assertSame(start.ads, StartActivity.AdItem.adsList);
        assertSame(start.exitAds, StartActivity.AdItem.exitAdsList);
        assertSame(start.interstitialAds, StartActivity.AdItem.interstitialAdsList);

        assertEquals(1, ((ViewGroup) start.findViewById(R.id.adView)).getChildCount());
        RecyclerView grid = grid(start);
        // The default ads file yields three ads, and all three are bound as children, with "Sky
        // Puzzle" at position 1.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
        assertEquals("Sky Puzzle", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        ImageView icon = (ImageView) grid.getChildAt(1).findViewById(R.id.appicon);
        // Waits for the icon for up to 200 passes 50 ms apart, about ten seconds, idling the main
        // looper on each pass so that a posted result can be applied.
        for (int wait = 0; wait < 200 && icon.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());

        grid.getChildAt(1).performClick();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Tapping an ad opens a VIEW intent for the store page built from that ad's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.skypuzzle", store.getDataString());
    }

    @Test
    public void theLaunchCountIsPostedOnTheSecondLaunchAndNotTheFirst() throws Exception {
        launch();
        // The first launch posts no count, and the second posts exactly one, as counted by the
        // service for this package.
        assertEquals(0, adService.launches(PACKAGE));
        launch();
        assertEquals(1, adService.launches(PACKAGE));
    }

    @Test
    public void exitSendsTheCloseThatFinishesTheStartScreenAndBackOnlyLeavesTheExitScreen() throws Exception {
        StartActivity start = launch();
        start.onBackPressed();
        mnmAdViewExit exit = Screens.next(start, mnmAdViewExit.class);
        RecyclerView exitAds = (RecyclerView) exit.findViewById(R.id.ad_recycle_view);
        assertEquals(3, exitAds.getAdapter().getItemCount());

        // The exit screen's back button finishes only the exit screen; the start screen stays.
        exit.findViewById(R.id.backBTN).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        exit = Screens.next(start, mnmAdViewExit.class);
        exit.findViewById(R.id.exitBTN).performClick();
        // The close reaches the start screen only after the main looper is idled, so it is
        // delivered through the looper rather than directly.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void anEmptyListLeavesTheGridOut() throws Exception {
        File onlyThisApp = Files.createTempFile("ads", ".tsv").toFile();
        // One tab-separated line with a name, this package and an icon file: the app itself as the
        // only ad.
        Files.write(onlyThisApp.toPath(), ("Girls Name Meanings\t" + PACKAGE + "\tflower.png\n").getBytes());
        StartActivity start = launch(onlyThisApp);
        // The app's own entry is left out, so the list is empty and no ad view is added.
        assertEquals(0, start.ads.size());
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void anUnreachableServiceLeavesTheGridOutAndTheStartScreenWorking() throws Exception {
        adService = new AdService(0, new File("stubs/adservice/ads.tsv"));
        // The service is stopped before its address is stored, so the app is pointed at a port
        // that no longer answers. launch then reuses this stopped instance.
        adService.stop();
        AdStrings.adServiceUrl = adService.baseUrl();
        StartActivity start = launch();
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.adView)).getChildCount());
        // Even with no ads, tapping the start area still opens home.
        start.findViewById(R.id.lin_start).performClick();
        assertEquals(mnmHomeActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoPermissionHeldTheStartScreenAsksForAllThreeAndToastsTheAnswer() throws Exception {
        StartActivity start = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // The request uses code 1 and lists the three permissions in this order.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        start.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{granted, granted, granted});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        // A single denied result out of three is enough for the denied toast.
        start.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{granted, granted, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());

        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once CAMERA alone is granted, a fresh start screen asks for nothing.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void theCreditLinkOpensThePrivacyPolicyAndSeeAllTheDevelopersPage() throws Exception {
        StartActivity start = launch();
        ViewGroup adView = (ViewGroup) ((ViewGroup) start.findViewById(R.id.adView)).getChildAt(0);
        adView.findViewById(R.id.txt_start_privacy).performClick();
        PrivacyPolicyActivity policy = Screens.next(start, PrivacyPolicyActivity.class);
        WebView webView = (WebView) policy.findViewById(R.id.webview);
        // The privacy link opens PrivacyPolicyActivity, whose WebView has loaded
        // AdStrings.privacyPolicyUrl.
        assertEquals(AdStrings.privacyPolicyUrl, shadowOf(webView).getLastLoadedUrl());

        adView.findViewById(R.id.lin_see_all).performClick();
        Intent developer = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        // See-all opens a VIEW intent on AdStrings.developerUrl.
        assertEquals(AdStrings.developerUrl, developer.getDataString());
    }
}
