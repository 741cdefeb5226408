package d.d.b.b.g.a;

import d.d.b.b.a.x.d_2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): hands native ad options to
 * the loader builder.
 */
public class x2 {

    public x2(d_2 options) {
    }
}
