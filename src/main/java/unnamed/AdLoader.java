/*
 * Shows a full-screen interstitial ad, unless AdStrings.showAds is off. Each call creates a new
 * InterstitialAd for AdStrings.adPlacementOne, attaches a listener and starts an asynchronous
 * load. The ad is shown from the listener's onAdLoaded, so it appears only after a load succeeds,
 * and nothing is shown if the load fails.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The start screen's interstitial: loaded with the first placement and shown once it has loaded.
 */
public class AdLoader {

    public static void show(Context context) {
        if (!AdStrings.showAds) {
            return;
        }
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdStrings.adPlacementOne);
        interstitialAd.setAdListener(new ShowWhenLoaded(interstitialAd));
        // loadAd returns at once; the ad is shown later from ShowWhenLoaded.onAdLoaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    static class ShowWhenLoaded extends AdListener {
        private final InterstitialAd interstitialAd;

        ShowWhenLoaded(InterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdLoaded() {
            interstitialAd.show();
        }
    }
}
