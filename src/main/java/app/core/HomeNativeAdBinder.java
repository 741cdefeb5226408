package app.core;

import d.d.b.b.g.a.p5;

import mivafen.smarttools.HomeActivity;

/**
 * Takes the native ads loaded for HomeActivity.
 */
public class HomeNativeAdBinder implements p5.a_2 {

    public final HomeActivity activity;

    public HomeNativeAdBinder(HomeActivity activity) {
        this.activity = activity;
    }
}
