package com.google.android.gms.ads;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the events of a
 * full-screen ad, each a no-op until overridden.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
