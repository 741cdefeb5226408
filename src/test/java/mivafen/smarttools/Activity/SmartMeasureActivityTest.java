/*
 * Runs SmartMeasureActivity on a Robolectric device given an accelerometer, a magnetometer and a
 * back camera, and feeds it made-up readings for a chosen downward tilt. It checks the distance
 * and height readouts, the unit and heights written by SmartMeasurePreference, a camera that fails
 * to open, and the touch, toast and back controls. Settings go into the default shared
 * preferences, and the tests pause and resume the controller around each change so the activity
 * reads them again.
 */
package mivafen.smarttools.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import mivafen.smarttools.BusyCamera;
import mivafen.smarttools.HomeActivity;
import mivafen.smarttools.R;
import mivafen.smarttools.Utils.SmartMeasurePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartMeasureActivityTest {

    /**
     * This is the shadow of the application's SensorManager: aimDown sends events through it, and
     * the first test checks its listeners after stop.
     */
    private ShadowSensorManager sensors;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    /** A device with both sensors and a back camera. */
    @Before
    public void addDevice() {
        // The sensors and the camera are registered here, before any test builds its activity, so
        // the activity finds them when it starts.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        sensors.addSensor(magneticField);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
    }

    /**
     * The phone held upright, facing north, with its back camera tilted down from the horizon;
     * enough events for the activity's smoothing to settle.
     */
    private void aimDown(double degrees) {
        // Gravity (9.81) is split between device y (up the screen) and z (out of the screen) by
        // the tilt. At 0° it lies wholly on y; at 45° each axis gets about 6.94.
        float up = (float) Math.cos(Math.toRadians(degrees));
        float out = (float) Math.sin(Math.toRadians(degrees));
        // The field points north and, in the northern hemisphere, down: 20 µT north, 40 µT down.
        float[] gravity = {0, 9.81f * up, 9.81f * out};
        // The field vector is turned by the same tilt. At 0° it is (0, -40, -20): 40 down the
        // screen's y axis and 20 into the screen, along the back camera's view.
        float[] field = {0, 20 * out - 40 * up, -20 * up - 40 * out};
        for (int i = 0; i < 40; i++) {
            // Each round sends one accelerometer reading and then one magnetometer reading, with a
            // timestamp from the Robolectric clock.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity)
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), accelerometer);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, field)
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), magneticField);
        }
    }

    private static String text(SmartMeasureActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aimShowsDistanceInChosenUnitOrMaxAtHorizon() {
        ActivityController<SmartMeasureActivity> controller =
                Robolectric.buildActivity(SmartMeasureActivity.class).setup();
        SmartMeasureActivity activity = controller.get();

        // 45° down from a phone at the default 1.5 m: the ground point is 1.5 m away.
        aimDown(45);
        // With no saved unit the label shows metres.
        assertEquals("Distance (m)", text(activity, R.id.tv_Distance));
        // The phone height divided by tan 45° gives 1.5 / 1 = 1.5 m.
        assertEquals("1.5", text(activity, R.id.tv_Distance_value));

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("unit_value", "ft").commit();
        controller.pause().resume();
        // The readings are sent again after resume, so the displayed value is worked out in the
        // new unit.
        aimDown(45);
        assertEquals("Distance (ft)", text(activity, R.id.tv_Distance));
        // 1.5 m is 4.92 ft, printed to one decimal as 4.9.
        assertEquals("4.9", text(activity, R.id.tv_Distance_value));

        aimDown(0);
        // Aimed at the horizon (tan 0° = 0), the line of sight never meets the ground, and the
        // readout shows MAX instead of a number.
        assertEquals("MAX", text(activity, R.id.tv_Distance_value));

        // Leaving the screen stops the readings, on a phone without a compass feature too.
        controller.pause().stop();
        // sensorListener is the field the activity registers; after stop the manager no longer
        // holds it.
        assertFalse(sensors.hasListener(activity.sensorListener));
    }

    /** A camera that another app holds leaves the preview off, and the readings go on. */
    @Test
    @Config(shadows = BusyCamera.class)
    public void busyCameraLeavesThePreviewOff() {
        // The flag is set before the activity is built, so each Camera.open in this test throws.
        BusyCamera.busy = true;
        SmartMeasureActivity activity = Robolectric.setupActivity(SmartMeasureActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.surfaceView).getFakeSurfaceHolder();
        // Calling the surface callbacks by hand makes the activity try to start its preview, as a
        // real surface would.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceChanged(holder, 0, 320, 470);
        }
        // The failed open leaves camera null, and the next assertion shows the sensor readout
        // still works.
        assertNull(activity.camera);
        aimDown(45);
        assertEquals("1.5", text(activity, R.id.tv_Distance_value));
    }

    @Test
    public void settingsButtonOpensSettingsThatTheActivityReadsBack() {
        ActivityController<SmartMeasureActivity> controller =
                Robolectric.buildActivity(SmartMeasureActivity.class).setup();
        SmartMeasureActivity activity = controller.get();
        // The settings button starts SmartMeasurePreference by an explicit intent, which
        // Robolectric records instead of launching.
        activity.findViewById(R.id.smart_settings).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartMeasurePreference.class.getName(), opened.getComponent().getClassName());

        controller.pause();
        // Building the screen from the recorded intent runs its onCreate, which loads the
        // preference XML.
        SmartMeasurePreference settings =
                Robolectric.buildActivity(SmartMeasurePreference.class, opened).setup().get();
        // The screen stores its defaults in the types that the activity reads.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("1.5", prefs.getString("phone_height", null));
        assertEquals("0.0", prefs.getString("building_height", null));
        // getBoolean's fallback is true here, so a false result is the stored value, not the
        // fallback.
        assertFalse(prefs.getBoolean("cb_building_included", true));
        assertEquals("m", prefs.getString("unit_value", null));

        ((EditTextPreference) settings.findPreference("phone_height")).setText("2");
        ((EditTextPreference) settings.findPreference("building_height")).setText("10");
        ((CheckBoxPreference) settings.findPreference("cb_building_included")).setChecked(true);
        ((ListPreference) settings.findPreference("unit_value")).setValue("yd");
        // Resume reads all four settings back.
        controller.resume();

        // The stored text "2" is shown as the number 2.0.
        assertEquals("h: 2.0", text(activity, R.id.tv_phone_height));
        assertEquals("H: 10.0", text(activity, R.id.tv_building_height));
        // The building height turns white when the building is included.
        assertEquals(Color.WHITE, activity.tvBuildingHeight.getCurrentTextColor());
        // 2 + 10 gives the total height of 12.0.
        assertEquals("h+H=12.0", text(activity, R.id.tv_total_height));
        assertEquals("Distance (yd)", text(activity, R.id.tv_Distance));
        // 12 m at 45° is 12 m away: 13.1 yd.
        aimDown(45);
        // 12 m / tan 45° = 12 m, and 12 / 0.9144 = 13.12 yd, printed as 13.1.
        assertEquals("13.1", text(activity, R.id.tv_Distance_value));

        // A cleared field counts as 0.
        controller.pause();
        ((EditTextPreference) settings.findPreference("building_height")).setText("");
        controller.resume();
        // With H cleared, the total is the phone height alone: 2 + 0.
        assertEquals("h+H=2.0", text(activity, R.id.tv_total_height));
    }

    @Test
    public void controlsToggleHeightModeToastFocusAndGoHome() {
        SmartMeasureActivity activity = Robolectric.setupActivity(SmartMeasureActivity.class);
        aimDown(45);

        // The distance icon switches height mode on; idling runs anything the click posted.
        activity.findViewById(R.id.iv_getDistance).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.heightMode);
        // In height mode the distance stays as it was: 30° down from 1.5 m up, the point 1.5 m
        // away is 1.5 - tan(30°) × 1.5 = 0.6 m high.
        aimDown(30);
        // The distance measured at 45° before the switch is kept.
        assertEquals("1.5", text(activity, R.id.tv_Distance_value));
        assertEquals("0.6", text(activity, R.id.tv_Height_value));

        activity.findViewById(R.id.iv_getHeight).performClick();
        // The height icon only shows a toast.
        assertEquals("Height", ShadowToast.getTextOfLatestToast());

        // A touch on the measure view shows the focus marker. A delayed task hides it again, which
        // has run after 700 ms of main-looper time.
        activity.measureView.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, activity.focusIndex.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.INVISIBLE, activity.focusIndex.getVisibility());

        activity.onBackPressed();
        // Back starts HomeActivity and then finishes this screen.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
