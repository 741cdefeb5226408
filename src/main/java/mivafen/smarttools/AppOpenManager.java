/*
 * Shows an app-open ad when the annotated onStart runs for a Lifecycle ON_START event; when no ad
 * is ready, it loads one for the next start. The activity callbacks keep currentActivity set to
 * the activity from the latest callback. loadAd and onStart both use currentActivity, and onStart
 * reads preferences through it, so a callback must have set it first. The callback that loadAd
 * passes stores the finished ad in appOpenAd, which onStart later shows. When the isPurchased
 * preference is true, there is neither a show nor a load.
 */
package mivafen.smarttools;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;

import d.d.b.b.a.v.a_2;
import d.d.b.b.e.b_2;
import d.d.b.b.g.a.bb;
import d.d.b.b.g.a.ck2;
import d.d.b.b.g.a.df2;
import d.d.b.b.g.a.ej2;
import d.d.b.b.g.a.ff2;
import d.d.b.b.g.a.gj2;
import d.d.b.b.g.a.lj2;
import d.d.b.b.g.a.nm2;
import d.d.b.b.g.a.rj2;
import d.d.b.b.g.a.tk2;
import d.d.b.b.g.a.wj2;

import app.core.AppOpenCallbacks;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so every instance shares it; onStart shows an ad only while it is false.
     */
    public static boolean isShowingAd = false;
    /**
     * Null until a load completes; a non-null value makes loadAd return at once and lets onStart
     * show it.
     */
    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public Activity currentActivity;

    public SharedPreferences prefs;
    public AdRequest adRequest;

    public void loadAd() {
        // Do not load a new ad while one is still unused.
        if (appOpenAd != null) {
            return;
        }
        // The ad arrives later through this callback rather than as a result of loadAd, so
        // appOpenAd stays null until then.
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void onAppOpenAdLoaded(a_2 ad) {
                        AppOpenManager.this.appOpenAd = ad;
                    }
                };
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        d.d.b.b.b.a_2.p(currentActivity, "Context cannot be null.");
        d.d.b.b.b.a_2.p("YOUR_APP_OPEN_AD_UNIT_ID", "adUnitId cannot be null.");
        d.d.b.b.b.a_2.p(adRequest, "AdRequest cannot be null.");
        nm2 requestParcel = adRequest.a;
        bb adapterCreator = new bb();
        // A RemoteException is only logged and leaves appOpenAd null, so the next onStart that
        // reaches the else branch tries the load again.
        try {
            gj2 adSize = gj2.w();
            rj2 clientFactory = ck2.j.b;
            tk2 adManager = (tk2) new wj2(clientFactory, currentActivity, adSize, "YOUR_APP_OPEN_AD_UNIT_ID", adapterCreator).b(currentActivity, false);
            adManager.x3(new lj2(1));
            adManager.q3(new df2(loadCallback, "YOUR_APP_OPEN_AD_UNIT_ID"));
            adManager.F2(ej2.a(currentActivity, requestParcel));
        } catch (RemoteException e) {
            d.d.b.b.b.a_2.N2("#007 Could not call remote method.", e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        prefs = currentActivity.getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = prefs.edit();

       // A missing key reads as false and counts as not purchased.
       if(prefs.getBoolean("isPurchased",false) == false){

        if (!isShowingAd && appOpenAd != null) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenCallbacks fullScreenContentCallback =
                    new AppOpenCallbacks(this);
            ff2 ad = (ff2) appOpenAd;
            ad.b.b = fullScreenContentCallback;
            // A null activity only produces a warning; the show call below still runs.
            if (currentActivity == null) {
                d.d.b.b.b.a_2.U2("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            try {
                ad.a.J3(new b_2<>(currentActivity), ad.b);
            } catch (RemoteException e) {
                d.d.b.b.b.a_2.N2("#007 Could not call remote method.", e);
            }
        } else {
            // If isShowingAd is true while an ad is cached, this branch still calls loadAd, which
            // returns at once because appOpenAd is non-null.
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
       }

        Log.d("AppOpenManager", "onStart");
    }

    /**
     * Each callback records the activity it receives, so currentActivity follows whichever
     * activity changed state last, and destroying any activity sets it to null.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
