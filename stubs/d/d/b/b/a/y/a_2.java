package d.d.b.b.a.y;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): one adapter's
 * initialisation status, W its description and X its latency.
 */
public interface a_2 {

    String W();

    int X();
}
