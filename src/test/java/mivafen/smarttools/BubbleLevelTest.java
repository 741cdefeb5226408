/*
 * Drives BubbleLevelXandY under Robolectric with made-up accelerometer events. It checks the X and
 * Y labels, the TiltReading held by BubbleLevelView and the text the view draws, the freeze toggle
 * and glow timer, removal of the sensor listeners on stop, and back navigation. @Before gives each
 * test a freshly set-up activity; the stop test builds its own controller so it can pause and stop
 * it.
 */
package mivafen.smarttools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.view.View;

import app.core.TiltReading;

import java.time.Duration;

import mivafen.smarttools.Views.BubbleLevelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class BubbleLevelTest {

    private BubbleLevelXandY activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(BubbleLevelXandY.class);
    }

    private void tilt(float x, float y, float z) {
        // Sends one event with the given values to every listener on the activity's SensorManager,
        // each time from a new accelerometer shadow.
        shadowOf(activity.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void readoutForTwoPostures() {
        // Lying flat, gravity is all on z, so both angles are 0.
        tilt(0, 0, 9.8f);
        assertEquals("X: 0°", activity.xPitchText.getText().toString());
        assertEquals("Y: 0°", activity.yRollText.getText().toString());

        // Smoothed to (2, -1, 9.8): 11.48° and -5.71°; the labels cut toward zero, the view's
        // reading floors roll to degrees and pitch to tenths.
        tilt(8, -4, 9.8f);
        assertEquals("X: 11°", activity.xPitchText.getText().toString());
        assertEquals("Y: -5°", activity.yRollText.getText().toString());
        // 11.48° is atan2(2, √(1² + 9.8²)) and -5.71° is atan2(-1, √(2² + 9.8²)). Floored, they
        // give 11 and -5.8.
        TiltReading reading = activity.bubbleLevelView.getSensorValue();
        assertEquals(11f, reading.roll, 0);
        // The tolerance is needed because -5.8 has no exact float.
        assertEquals(-5.8f, reading.pitch, 1e-5f);
    }

    /** A first reading of all zeros, as in free fall, has no angle: labels and view show 0°. */
    @Test
    public void allZeroReadingShowsZeroDegrees() {
        tilt(0, 0, 0);
        assertEquals("X: 0°", activity.xPitchText.getText().toString());
        assertEquals("Y: 0°", activity.yRollText.getText().toString());
        BubbleLevelView view = activity.bubbleLevelView;
        // The canvas matches the view's size, and Robolectric's canvas shadow records each text
        // drawn on it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // Text events 0 and 1 are the X and Y labels, in the order the view draws them.
        assertEquals("X: 0°", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals("Y: 0°", shadowOf(canvas).getDrawnTextEvent(1).text);
    }

    /** Leaving the screen stops its accelerometer and orientation listeners on any phone. */
    @Test
    public void stopUnhooksTheSensorListeners() {
        ActivityController<BubbleLevelXandY> controller = Robolectric.buildActivity(BubbleLevelXandY.class).setup();
        BubbleLevelXandY level = controller.get();
        // The listener is registered once setup has run.
        assertTrue(shadowOf(level.sensorManager).hasListener(level.sensorListener));
        controller.pause().stop();
        assertFalse(shadowOf(level.sensorManager).hasListener(level.sensorListener));
        // compassHelper is a sensor listener in its own right, and it is removed on stop as well.
        assertFalse(shadowOf(level.sensorManager).hasListener(level.compassHelper));
    }

    @Test
    public void freezeToggleStopsRedrawingAndTheGlowTimerShowsTheIcon() {
        BubbleLevelView view = activity.bubbleLevelView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // An unfrozen view is dirty right after drawing, so it asks for the next frame itself;
        // once frozen it no longer does.
        assertTrue(view.isDirty());

        // Each click flips frozen and swaps the lock icon between closed and open.
        activity.freezeIcon.performClick();
        assertTrue(view.frozen);
        assertEquals(R.drawable.ic_lock_outline_black_24dp, shadowOf(activity.freezeIcon.getDrawable()).getCreatedFromResId());
        view.draw(canvas);
        assertFalse(view.isDirty());
        activity.freezeIcon.performClick();
        assertFalse(view.frozen);
        assertEquals(R.drawable.ic_lock_open_black_24dp, shadowOf(activity.freezeIcon.getDrawable()).getCreatedFromResId());

        // The icon is hidden right after the toggles and comes back when the glow timer finishes.
        assertEquals(View.INVISIBLE, activity.freezeIcon.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 300 ms the glow's radius has grown past 10; after 10 more seconds it has settled
        // at 10 and the icon is visible again.
        assertTrue(view.getShaderRadius() > 10);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(10f, view.getShaderRadius(), 0);
        assertEquals(View.VISIBLE, activity.freezeIcon.getVisibility());
    }

    @Test
    public void backOpensHomeAndFinishes() {
        // Back starts HomeActivity and then finishes this screen.
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
