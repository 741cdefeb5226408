package d.d.b.b.g.a;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): asks the client factory
 * for an app-open ad manager; b makes it (a tk2).
 */
public class wj2 {

    public wj2(rj2 clientFactory, Context context, gj2 adSize, String adUnitId, bb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new tk2();
    }
}
