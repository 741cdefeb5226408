package app.core;

import com.google.android.gms.ads.FullScreenContentCallback;

import mivafen.smarttools.AppOpenManager;

/**
 * AppOpenManager's app-open ad events: isShowingAd is set while the ad shows; on dismissal the ad
 * is cleared and the next one loaded.
 */
public class AppOpenCallbacks extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenCallbacks(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
