package app.core;

import com.google.android.gms.ads.AdListener;

import mivafen.smarttools.MivaFen;

/**
 * The laser level's banner listener; the ad events keep their no-op defaults.
 */
public class LaserLevelAdListener extends AdListener {

    public final MivaFen activity;

    public LaserLevelAdListener(MivaFen activity) {
        this.activity = activity;
    }
}
