package app.ads;

import com.google.android.gms.ads.AdListener;

import mivafen.smarttools.Activity.MivaFenMain;

/**
 * MivaFenMain's banner listener; the ad events keep their no-op defaults.
 */
public class MainAdListener2 extends AdListener {

    public final MivaFenMain activity;

    public MainAdListener2(MivaFenMain activity) {
        this.activity = activity;
    }
}
