package app.core;

import android.media.AudioManager;
import android.widget.SeekBar;

import mivafen.smarttools.SavedFilesActivity;

/**
 * The player's volume bar: a move by the user sets the music stream's volume to the bar's value.
 */
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public SavedFilesActivity activity;

    public VolumeSeekListener(SavedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
