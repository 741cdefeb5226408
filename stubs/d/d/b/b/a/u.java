package d.d.b.b.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): video options of a native
 * ad.
 */
public class u {
}
