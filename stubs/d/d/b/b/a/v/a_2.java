package d.d.b.b.a.v;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): an app-open ad.
 */
public abstract class a_2 {

    /**
     * Told when an app-open ad has loaded.
     */
    public abstract static class a_3 {

        public abstract void onAppOpenAdLoaded(a_2 ad);
    }
}
