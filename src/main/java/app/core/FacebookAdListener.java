/*
 * Holds the MetalLevel screen whose native ad it listens for; the reference is final and set once
 * at construction.
 */
package app.core;

import com.facebook.ads.NativeAdListener;

import mivafen.smarttools.MetalLevel;

/**
 * The metal level's native ad listener.
 */
public class FacebookAdListener implements NativeAdListener {

    public final MetalLevel activity;

    public FacebookAdListener(MetalLevel activity) {
        this.activity = activity;
    }
}
