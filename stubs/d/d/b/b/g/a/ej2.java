package d.d.b.b.g.a;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): an ad request as sent to
 * the ad manager, made by a from a context and a request.
 */
public class ej2 {

    public static ej2 a(Context context, nm2 request) {
        return new ej2();
    }
}
