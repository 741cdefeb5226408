package d.d.b.b.g.a;

import d.d.b.b.a.v.a_2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): hands the app-open load
 * callback to the ad manager.
 */
public class df2 {

    public df2(a_2.a_3 callback, String adUnitId) {
    }
}
