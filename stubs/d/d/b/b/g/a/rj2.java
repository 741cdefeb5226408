package d.d.b.b.g.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): makes the SDK's remote
 * clients.
 */
public class rj2 {
}
