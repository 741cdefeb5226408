/*
 * Holds the MivaFenMain screen whose native ad it listens for; the reference is final and set once
 * at construction.
 */
package app.ads;

import com.facebook.ads.NativeAdListener;

import mivafen.smarttools.Activity.MivaFenMain;

/**
 * MivaFenMain's native ad listener.
 */
public class MainNativeAdListener implements NativeAdListener {

    public final MivaFenMain activity;

    public MainNativeAdListener(MivaFenMain activity) {
        this.activity = activity;
    }
}
