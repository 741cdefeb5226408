package d.d.b.b.g.a;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the mediation adapters'
 * set-up, b the one instance; the stand-in has no adapters.
 */
public class ua {

    public static ua b;

    public void a(Context context, String appId) {
    }
}
