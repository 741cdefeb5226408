package app.core.camera;

/**
 * The click count that HomeActivity's and MivaFenMain's buttons share: clicks 1, 4, 7 … may show
 * an interstitial first.
 */
public class ClickCounter {

    public static int count = 0;
}
