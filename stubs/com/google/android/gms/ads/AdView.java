package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): a banner view that the
 * layouts hold. It loads no ad.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The stand-in has no ad to load, so the request is dropped.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * No ad loads, so the listener would never be told; it is dropped.
     */
    public void setAdListener(AdListener listener) {
    }
}
