/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: the callbacks an ad gives.
 * The stand-in never has an ad, so none of them is called by it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
