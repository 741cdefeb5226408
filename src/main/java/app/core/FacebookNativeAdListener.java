/*
 * Holds the BubbleLevelXandY screen whose native ad it listens for; the reference is final and set
 * once when it is constructed.
 */
package app.core;

import com.facebook.ads.NativeAdListener;

import mivafen.smarttools.BubbleLevelXandY;

/**
 * The bubble level's native ad listener.
 */
public class FacebookNativeAdListener implements NativeAdListener {

    public final BubbleLevelXandY activity;

    public FacebookNativeAdListener(BubbleLevelXandY activity) {
        this.activity = activity;
    }
}
