package app.core;

import com.google.android.gms.ads.AdListener;

import mivafen.smarttools.HomeActivity;

/**
 * HomeActivity's native ad listener; the ad events keep their no-op defaults.
 */
public class HomeAdListener extends AdListener {

    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }
}
