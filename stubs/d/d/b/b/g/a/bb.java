package d.d.b.b.g.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the adapter creator that
 * the SDK is handed.
 */
public class bb {
}
