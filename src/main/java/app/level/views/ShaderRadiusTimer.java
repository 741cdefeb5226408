package app.level.views;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import mivafen.smarttools.BubbleLevelXandY;
import mivafen.smarttools.Views.BubbleLevelView;

/**
 * Counts down while growing the level view's shader radius by 2 on each tick, then resets it to 10
 * and shows the freeze icon.
 */
public class ShaderRadiusTimer extends CountDownTimer {

    public final BubbleLevelView levelView;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public ShaderRadiusTimer(BubbleLevelView levelView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.levelView = levelView;
    }


    @Override
    public void onFinish() {
        // The finish value overrides whatever the ticks reached.
        levelView.setShaderRadius(10.0f);
        ((BubbleLevelXandY) levelView.getContext()).freezeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        float radius = levelView.shaderRadius;
        // Growth is cumulative: starting from 10, three ticks give 16.
        radius = radius + 2.0f;
        Log.d("SSSS",radius+"");
        levelView.setShaderRadius(radius);
    }
}
