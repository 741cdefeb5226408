/*
 * Holds the LengthConverter screen whose native ad it listens for; the reference is final and set
 * once at construction.
 */
package app.ads;

import com.facebook.ads.NativeAdListener;

import mivafen.smarttools.Activity.LengthConverter;

/**
 * The length converter's native ad listener.
 */
public class FacebookNativeAdListener implements NativeAdListener {

    public final LengthConverter activity;

    public FacebookNativeAdListener(LengthConverter activity) {
        this.activity = activity;
    }
}
