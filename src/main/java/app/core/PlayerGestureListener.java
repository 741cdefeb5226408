/*
 * Turns vertical drags on the video into music-volume changes. ACTION_DOWN stores the start point
 * and volume in the activity's fields. Each ACTION_MOVE computes the level from that start, not
 * from the previous move, and sizes the percent bar.
 */
package app.core;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import mivafen.smarttools.SavedFilesActivity;

/**
 * Touches on the video: a vertical swipe changes the music volume, up for louder, by the share of
 * the view's height that it covers; operation_bg and operation_percent show the level while the
 * finger is down.
 */
public class PlayerGestureListener implements View.OnTouchListener {

    public SavedFilesActivity activity;

    public PlayerGestureListener(SavedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AudioManager audioManager = activity.audioManager;
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.gestureStartX = event.getX();
                activity.gestureStartY = event.getY();
                activity.gestureStartValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - activity.gestureStartX;
                // Screen y grows downward, so start minus current makes an upward drag positive.
                float dy = activity.gestureStartY - event.getY();
                // Drags that are more horizontal than vertical leave the volume and bar untouched.
                if (Math.abs(dy) > Math.abs(dx)) {
                    // Example: with max 15 and start 5, dragging up half of a 1000-pixel view
                    // gives 5 + 0.5 × 15 = 12.5, which rounds to 13; the next line clamps the
                    // result to 0..max.
                    int volume = Math.round(activity.gestureStartValue + dy / v.getHeight() * maxVolume);
                    volume = Math.max(0, Math.min(maxVolume, volume));
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

                    activity.mOperationBg.setVisibility(View.VISIBLE);
                    activity.mOperationPercent.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = activity.mOperationPercent.getLayoutParams();
                    // The bar width scales with the level: at volume 13 of 15 and a 300-pixel
                    // background, the bar is 260 pixels wide.
                    params.width = activity.mOperationBg.getLayoutParams().width * volume / maxVolume;
                    activity.mOperationPercent.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.mOperationBg.setVisibility(View.GONE);
                activity.mOperationPercent.setVisibility(View.GONE);
                break;
        }
        // Returning true consumes ACTION_DOWN, so the later MOVE and UP events of the gesture keep
        // arriving here.
        return true;
    }
}
