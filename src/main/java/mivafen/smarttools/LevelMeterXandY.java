/*
 * Level screen that feeds device orientation into a level view. onCreate builds an orientation
 * tracker, makes this activity its listener and looks up the view. Each onOrientationChanged
 * callback then copies pitch and roll into the view's TiltReading. The tracker is registered in
 * onStart and removed in onStop through its own sensor manager. A second listener is attached to
 * the magnetic field sensor in onResume, only on devices that report a compass feature, and it is
 * detached in onStop under the same check.
 */
package mivafen.smarttools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;

import app.core.OrientationSensorTracker;
import app.core.TiltReading;
import app.core.TiltSensorListener;
import app.level.views.MagnetSweepView;

import java.util.Random;
import java.util.regex.Pattern;

public class LevelMeterXandY extends Activity implements OrientationSensorTracker.OrientationListener {

    public double pitchDeg;
    public double tiltDeg;
    public double rollDeg;

    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    public OrientationSensorTracker levelSensor;

    public final float[] values = {0,0,0};
    public static float lastPitch = 0.0f;
    public static float lastRoll= 0.0f;
    public static float lastAzimuth = 0.0f;
    public double azimuthDeg;
    public MagnetSweepView levelView;
    /**
     * Set at construction, but the package manager is only asked for through it from onResume and
     * onStop, once the activity is attached.
     */
    public Context context = this;

    public LevelMeterXandY() {
        new Random();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_meter_xand_y);


        // Logs the double just below 342.89 in the direction of zero.
        Log.d("MATH_METHODS", Math.nextAfter(342.89, 0.0d) + "");

        Pattern pattern = Pattern.compile("/D");
        // Only the matcher's description is logged; no find or matches call runs on the input
        // string.
        Log.d("MATH_METHODS", pattern.matcher("sdsdjh2t5w34aa").toString());


        // Initialise Sensor Manager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        //Initialise Sensor data tracker
        levelSensor = new OrientationSensorTracker(getApplicationContext());
        // Add Listener for when sensor data changes
        levelSensor.listener = this;

        //Reference to Level Meter View Controller
        levelView = findViewById(R.id.practisecandy);

        // Initialise Sensor Listener
        sensorListener = new TiltSensorListener (LevelMeterXandY.this);

    }

    @Override
    public void onStart(){
        super.onStart();
        // Paired with the unregister in onStop, so the tracker only receives readings between
        // onStart and onStop.
        if(levelSensor != null){
            levelSensor.registerSensors();
        }
    }
    @Override
    public void onStop(){
        super.onStop();
        // Uses the same compass-feature check as onResume, so the magnetic listener is only
        // removed on devices where it was added. The tracker, registered in onStart on every
        // device, is always removed.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
        sensorManager.unregisterListener(sensorListener);
        }
        if(levelSensor !=null){
            // The tracker is both the listener and the owner of the manager it is removed from;
            // this activity's own sensorManager is not used here.
            levelSensor.sensorManager.unregisterListener(levelSensor);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The feature check means the magnetic field sensor is only requested on devices that
        // report a compass.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {

        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
        }


    }

    @Override
    public void onOrientationChanged(float azimuth, float pitch, float roll) {
        // Logged as roll first, then pitch, although the tag lists them the other way round.
        Log.d("PITCH,Roll",roll+","+pitch);

        // The reading object belongs to the view and is changed in place; azimuth is not stored.
        TiltReading reading = levelView.getSensorValue();

        reading.pitch=pitch;
        reading.roll = roll;
    }

    @Override
    public void onMagnitudeChanged(float magnitude) {

    }
}
