package app.core;

import android.widget.SeekBar;

import mivafen.smarttools.SavedFilesActivity;

/**
 * The player's progress bar: a move by the user seeks the video to the bar's value in ms.
 */
public class SavedFilesSeekListener implements SeekBar.OnSeekBarChangeListener {

    public SavedFilesActivity activity;

    public SavedFilesSeekListener(SavedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.mVvVideoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
