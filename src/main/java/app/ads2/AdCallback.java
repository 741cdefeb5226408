package app.ads2;

/**
 * Told when an interstitial that InterstitialManager showed has closed.
 */
public interface AdCallback {

    void onAdFinished();
}
