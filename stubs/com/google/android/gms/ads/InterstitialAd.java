package com.google.android.gms.ads;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): a full-screen ad. It loads
 * nothing; only a test's call to markLoaded() makes it count as loaded.
 */
public class InterstitialAd {

    public AdListener adListener;
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * The stand-in has no ad to load, so the request is dropped.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A test's hook: marks the ad loaded and tells the listener, as a finished load would.
     */
    public void markLoaded() {
        loaded = true;
        adListener.onAdLoaded();
    }

    /**
     * A loaded ad opens and, since the stand-in shows nothing, closes at once; it is then used up.
     * An ad that is not loaded shows nothing.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
