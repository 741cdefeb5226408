/*
 * Lazily creates one shared manager. initialize must run before show, because show uses the
 * interstitial that initialize builds. The first ad is requested in initialize, and each later ad
 * is requested when the previous one closes, right after the stored callback is told.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's one interstitial. show tells its callback when the ad closes, and the next ad
 * is loaded then.
 */
public class InterstitialManager {

    public static InterstitialManager instance;

    public InterstitialAd interstitial;
    public AdCallback callback;

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The callback is the one passed to the latest show, so each close reaches whoever
                // showed the ad last.
                callback.onAdFinished();
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void show(AdCallback callback) {
        this.callback = callback;
        interstitial.show();
    }
}
