package d.d.b.b.g.a;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): asks the client factory
 * for a native ad loader builder; b makes it (a qk2).
 */
public class xj2 {

    public xj2(rj2 clientFactory, Context context, String adUnitId, bb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new qk2();
    }
}
