/*
 * Drives the meter screens under Robolectric with a faked sensor manager and checks what they
 * compute and draw. device() puts the shared magnetic and accelerometer sensors into the manager
 * and sets the compass feature. send() pushes one event to whatever listeners the activity
 * registered for a sensor. draw() renders a laid-out view onto a bitmap-backed canvas whose shadow
 * records each text, path, circle and line paint in call order, so index 0 is the first drawn. The
 * sensor tests call device() before setting up the activity, so the sensors and feature flag are
 * in place from its first lifecycle call.
 */
package mivafen.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSensor;

import app.core.TiltReading;
import app.level.views.BubbleCircleView;

/** The metal detector, magnet sweep, compass and settings screens, started as Android would. */
@RunWith(RobolectricTestRunner.class)
public class MeterScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * These same instances are added to the manager and used as event sources, so send() reaches
     * listeners registered for them.
     */
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** A device with both sensors, with or without the compass feature. */
    private void device(boolean compass) {
        shadowOf(sensors).addSensor(magnetic);
        shadowOf(sensors).addSensor(accelerometer);
        // With false, LevelMeterXandY is expected to add no magnetic listener; the tests rely on
        // this for both outcomes.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, compass);
    }

    /** Delivers one event from the sensor to the listeners registered for it. */
    private void send(Sensor sensor, float... values) {
        // Values pass through unchanged and the timestamp is fixed, so the magnitude asserted
        // below depends only on the three components.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build(), sensor);
    }

    private static ShadowCanvas draw(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws for a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void metalLevelShowsMagnitudeOfMagneticEventInDigitalTypeface() {
        device(false);
        MetalLevel activity = Robolectric.setupActivity(MetalLevel.class);
        // Magnitude is sqrt(12² + 16² + 15²) = sqrt(625) = 25.
        send(magnetic, 12f, 16f, 15f);
        assertEquals(25, activity.levelView.getMagneticValue());
        ShadowCanvas canvas = draw(activity.levelView);
        assertEquals("25", canvas.getDrawnTextEvent(0).text);
        // assertSame demands the very shared static typeface instance, not just an equal one.
        assertSame(MetalLevel.digitalTypeface, canvas.getDrawnTextEvent(0).paint.getTypeface());
    }

    /** MetalLevel's listener also hears the accelerometer, whose events must leave the value. */
    @Test
    public void metalLevelIgnoresAccelerometerEvents() {
        device(false);
        MetalLevel activity = Robolectric.setupActivity(MetalLevel.class);
        // sqrt(30² + 40²) = 50; the later accelerometer event, with magnitude about 9.81, would
        // change that value if it were taken.
        send(magnetic, 0f, 30f, 40f);
        send(accelerometer, 0f, 0f, 9.81f);
        assertEquals(50, activity.levelView.getMagneticValue());
    }

    @Test
    public void levelMeterSweepsMagnitudeGreenUpTo69AndRedAbove() {
        device(true);
        LevelMeterXandY activity = Robolectric.setupActivity(LevelMeterXandY.class);
        send(magnetic, 12f, 16f, 15f);
        // The sweep angle equals the magnitude, 25 here.
        assertEquals(25, activity.levelView.getMagnetSweepAngle());
        // Magnitude 69 is the highest value still drawn green; 70 below is the first drawn red.
        send(magnetic, 0f, 69f, 0f);
        assertEquals(Color.GREEN, draw(activity.levelView).getDrawnPathPaint(0).getColor());
        send(magnetic, 70f, 0f, 0f);
        assertEquals(70, activity.levelView.getMagnetSweepAngle());
        assertEquals(Color.RED, draw(activity.levelView).getDrawnPathPaint(0).getColor());
    }

    /** Without the compass feature no magnetic listener is added, yet stopping drops the tracker. */
    @Test
    public void levelMeterWithoutCompassHearsNoMagneticEventsAndStopsItsTracker() {
        device(false);
        ActivityController<LevelMeterXandY> controller = Robolectric.buildActivity(LevelMeterXandY.class).setup();
        LevelMeterXandY activity = controller.get();
        send(magnetic, 0f, 30f, 40f);
        // A magnitude-50 event leaves the angle at 0, so no magnetic listener was registered.
        assertEquals(0, activity.levelView.getMagnetSweepAngle());
        assertTrue(shadowOf(sensors).hasListener(activity.levelSensor));
        // The controller must pause before it stops, as Android does; stopping alone unregisters
        // levelSensor.
        controller.pause().stop();
        assertFalse(shadowOf(sensors).hasListener(activity.levelSensor));
    }

    /** Orientation lands in the view's own reading; stopping unhooks the listener, closing detaches. */
    @Test
    public void levelMeterWritesOrientationIntoReadingAndCloses() {
        device(true);
        ActivityController<LevelMeterXandY> controller = Robolectric.buildActivity(LevelMeterXandY.class).setup();
        LevelMeterXandY activity = controller.get();
        // The first argument is not checked; only the second and third land in the reading, as
        // pitch and roll.
        activity.levelSensor.listener.onOrientationChanged(5f, 20f, -30f);
        TiltReading reading = activity.levelView.getSensorValue();
        assertEquals(20f, reading.pitch, 0f);
        assertEquals(-30f, reading.roll, 0f);
        controller.pause().stop().destroy();
        assertFalse(shadowOf(sensors).hasListener(activity.sensorListener));
        assertFalse(activity.levelView.isAttachedToWindow());
    }

    @Test
    public void compassDrawsCircleOfComputedRadiusWithTickCountTicks() {
        BubbleCircleView view = Robolectric.setupActivity(CompassActivity.class).findViewById(R.id.compass_view);
        ShadowCanvas canvas = draw(view);
        // For a 320 × 480 view the expected radius is 320 / 2 − 10 = 150; the delta is 0, so it
        // must match exactly.
        assertEquals(Math.min(view.getWidth(), view.getHeight()) / 2f - 10f, canvas.getDrawnCircle(0).radius, 0f);
        assertTrue(view.tickCount > 0);
        // Every tick is one line draw and nothing else draws lines, so the count of line paints
        // equals tickCount.
        assertEquals(view.tickCount, canvas.getLinePaintHistoryCount());
    }

    @Test
    public void settingsShowsItsLayout() {
        SmartSettingsActivity activity = Robolectric.setupActivity(SmartSettingsActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Class equality, so a subclass of FrameLayout would fail.
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }
}
