package d.d.b.b.g.a;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the SDK's flags. R2 says
 * whether initialisation works in this session: not in the stand-in, which has no service to start.
 */
public class l0 {

    public static final y<Boolean> R2 = new y<>(false);

    /**
     * Loads the flags for a context; the stand-in's flags keep their defaults.
     */
    public static void a(Context context) {
    }
}
