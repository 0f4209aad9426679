/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: an interstitial that never
 * loads, so isLoaded() stays false and each screen takes its no-ad branch.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
