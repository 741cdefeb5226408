package app.core;

import com.google.android.gms.ads.AdListener;

import mivafen.smarttools.SavedFilesActivity;

/**
 * The saved files screen's banner listener; the ad events keep their no-op defaults.
 */
public class SavedFilesAdListener extends AdListener {

    public final SavedFilesActivity activity;

    public SavedFilesAdListener(SavedFilesActivity activity) {
        this.activity = activity;
    }
}
