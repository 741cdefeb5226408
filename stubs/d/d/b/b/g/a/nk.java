package d.d.b.b.g.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): b posts to the main
 * thread.
 */
public class nk {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
