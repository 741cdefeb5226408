package d.d.b.b.g.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the orientation that an
 * app-open ad is loaded for.
 */
public class lj2 {

    public lj2(int orientation) {
    }
}
