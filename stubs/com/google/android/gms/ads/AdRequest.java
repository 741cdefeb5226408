package com.google.android.gms.ads;

import d.d.b.b.g.a.mm2;
import d.d.b.b.g.a.nm2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): an ad request, built from
 * its Builder's request parameters.
 */
public class AdRequest {

    public final nm2 a;

    public AdRequest(Builder builder) {
        this.a = new nm2(builder.a);
    }

    public static class Builder {

        public final mm2 a = new mm2();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
