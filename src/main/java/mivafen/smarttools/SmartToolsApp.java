package mivafen.smarttools;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Starts the app-open ads: AppOpenManager follows the activities through their callbacks and, as
 * an observer of the process lifecycle, gets ON_START whenever the app comes to the front.
 */
public class SmartToolsApp extends Application {

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager();
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
    }

    /**
     * Called only where the process is emulated, as under a test host, where the process
     * lifecycle outlives this Application: the manager stops observing it.
     */
    @Override
    public void onTerminate() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManager);
        unregisterActivityLifecycleCallbacks(appOpenManager);
        super.onTerminate();
    }
}
