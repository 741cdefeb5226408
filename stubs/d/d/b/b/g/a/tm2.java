package d.d.b.b.g.a;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the init task handed to
 * the settings service, for a manager and a context.
 */
public class tm2 {

    public tm2(qm2 manager, Context context) {
    }
}
