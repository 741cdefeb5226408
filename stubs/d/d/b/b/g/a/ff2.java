package d.d.b.b.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;

import d.d.b.b.a.v.a_2;
import d.d.b.b.e.b_2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): a loaded app-open ad, a
 * its remote side and b its presentation callback. A test makes one with the no-arg constructor.
 */
public class ff2 extends a_2 {

    public final c_2 a;
    public final d_2 b;

    public ff2() {
        this.a = new c_2();
        this.b = new d_2();
    }

    /**
     * The ad's remote side. J3 shows it: the stand-in shows nothing, so the ad is dismissed at
     * once.
     */
    public static class c_2 {

        public void J3(b_2<?> activity, d_2 callback) throws RemoteException {
            callback.b.onAdShowedFullScreenContent();
            callback.b.onAdDismissedFullScreenContent();
        }
    }

    /**
     * Hands the show's events on to b.
     */
    public static class d_2 {

        public FullScreenContentCallback b;
    }
}
