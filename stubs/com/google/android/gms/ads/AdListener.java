package com.google.android.gms.ads;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the ad events, each a
 * no-op until overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
