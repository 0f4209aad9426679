/*
 * Starts the app the way a phone's launcher would: it takes the launch intent the package manager
 * reports for the app's own package and builds whatever activity that intent names. Before that it
 * starts a local AdService on the ads file and writes its address into AdStrings, so the start
 * screen's ad fetches reach it. The test checks that the first screen is the start activity and
 * that tapping its start area opens home.
 */
package com.norsalix.media.girlsnamemeanings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import adservice.AdService;
import unnamed.AdStrings;

/**
 * The app's start, as a phone starts it: the launcher intent of the manifest, with the ad
 * service stand-in running on loopback and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensStartScreenWhoseTapOpensHome() throws Exception {
        AdService adService = new AdService(0, new File("stubs/adservice/ads.tsv"));
        // The static address is set before any activity is built, and the finally block below
        // stops the service even when an assertion fails.
        AdStrings.adServiceUrl = adService.baseUrl();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class comes from the intent's component, so a change of launcher activity in the
            // manifest shows up here as a failed class-name check.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
            assertEquals("unnamed.StartActivity", start.getClass().getName());

            // The click is only recorded on the start activity's shadow; the next started intent
            // is read from it rather than launched.
            start.findViewById(R.id.lin_start).performClick();
            assertEquals(mnmHomeActivity.class.getName(),
                    shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        } finally {
            adService.stop();
        }
    }
}
