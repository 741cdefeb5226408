package d.d.b.b.a;

import android.content.Context;

import d.d.b.b.g.a.qk2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): a native ad loader, the
 * context it loads for and the loader that qk2 built.
 */
public class e_2 {

    public final Context a;
    public final qk2.a_2 b;

    public e_2(Context context, qk2.a_2 loader) {
        this.a = context;
        this.b = loader;
    }
}
