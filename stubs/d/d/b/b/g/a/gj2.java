package d.d.b.b.g.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): an ad size; w is the
 * app-open ad's.
 */
public class gj2 {

    public static gj2 w() {
        return new gj2();
    }
}
