package com.facebook.ads;

import android.content.Context;

/**
 * Part of the Facebook Audience Network stand-in (the ad service is not served): a native ad for a
 * placement. It loads nothing, so its listener is never told.
 */
public class NativeAd {

    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * The stand-in has no ad to load, so the load is dropped.
     */
    public void loadAd(NativeLoadAdConfig config) {
    }

    /**
     * The stand-in holds neither the context nor a listener, so there is nothing to release.
     */
    public void destroy() {
    }

    /**
     * What a load is given.
     */
    public static class NativeLoadAdConfig {
    }

    public static class NativeAdLoadConfigBuilder {

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig();
        }
    }
}
