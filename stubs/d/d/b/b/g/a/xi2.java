package d.d.b.b.g.a;

import com.google.android.gms.ads.AdListener;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): hands an ad listener to
 * the loader builder.
 */
public class xi2 {

    public xi2(AdListener listener) {
    }
}
