package d.d.b.b.a.x;

import d.d.b.b.a.u;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): native ad options, made by
 * the a_2 builder, whose e holds the video options.
 */
public class d_2 {

    public static class a_2 {

        public u e;

        public d_2 a() {
            return new d_2();
        }
    }
}
