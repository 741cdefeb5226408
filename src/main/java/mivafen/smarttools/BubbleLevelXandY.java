/*
 * Two-axis bubble level screen. Accelerometer readings are low-pass filtered and turned into roll
 * and pitch angles in degrees. Those angles are shown as whole degrees in two labels and written
 * into BubbleLevelView's sensor value. Tapping the lock icon freezes or releases the view. The
 * tilt and orientation trackers start in onStart and stop in onStop, the accelerometer listener is
 * registered in onResume, and the native ad loaded in onCreate is destroyed in onDestroy.
 */
package mivafen.smarttools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.core.FacebookNativeAdListener;
import app.core.OrientationSensorTracker;
import app.core.TiltSensorTracker;

import mivafen.smarttools.Views.BubbleLevelView;

public class BubbleLevelXandY extends AppCompatActivity implements SensorEventListener, TiltSensorTracker.TiltListener, View.OnClickListener {

    public SensorManager sensorManager;

    public TextView yRollText;
    public TextView xPitchText;

    public ImageView freezeIcon;
    /**
     * Mirrors the view's frozen state so onClick knows which way to toggle.
     */
    public boolean frozen = false;
    public BubbleLevelView bubbleLevelView;
    public Context context = this;

    public TiltSensorTracker sensorHelper;
    public OrientationSensorTracker compassHelper;
    /**
     * Null until the first accelerometer event; after that the filter updates this array in place.
     */
    public float[] smoothedValues;

    public float accelX;
    public float accelY;
    public float accelZ;
    public double pitch;
    public double roll;
    public double roundedRoll;
    public double roundedPitch;

    public NativeAd nativeAd;

    public NativeAdLayout nativeAdLayout;

    public LinearLayout adContainer;

    public BubbleLevelXandY() {
        new Path();
    }

    @Override
    public void onBackPressed() {

        // Back starts a new home screen and then finishes this one.
        BackPressHandler.handle();
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubble_level_xand_y);
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");

        FacebookNativeAdListener adListener = new FacebookNativeAdListener(this);

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

        bubbleLevelView = findViewById(R.id.bubble_level_view);
        xPitchText = findViewById(R.id.x_pitch);
        yRollText = findViewById(R.id.y_roll);
        freezeIcon = findViewById(R.id.iv_ll_freeze_bubble);
        // Taps on the lock icon go to onClick, which toggles freezing.
        freezeIcon.setOnClickListener(this);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);


        compassHelper = new OrientationSensorTracker(getApplicationContext());
        sensorHelper = new TiltSensorTracker(this);


        // Registered in onResume. Both this listener and the orientation tracker are unregistered
        // in onStop.
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                // Low-pass filter over the raw accelerometer values.
                float[] input = sensorEvent.values.clone();
                float[] output = smoothedValues;
                if (output != null) {
                    for (int i = 0; i < input.length; i++) {
                        output[i] = (input[i] - output[i]) * 0.25F + output[i];
                    }
                    input = output;
                }
                smoothedValues = input;
                accelX = smoothedValues[0];
                accelY = smoothedValues[1];
                accelZ = smoothedValues[2];

                // Flooring to one decimal rounds toward negative infinity: 9.81 becomes 9.8, but
                // -0.05 becomes -0.1.
                double gx = Math.floor(accelX * 10.0) / 10.0;
                double gy = Math.floor(accelY * 10.0) / 10.0;
                double gz = Math.floor(accelZ * 10.0) / 10.0;

                // Each angle compares one axis with the combined size of the other two. gx = gz =
                // 4.9 with gy = 0 gives atan(1), which is 45 degrees. A flat device with gx = gy =
                // 0 gives 0. A zero denominator with a nonzero numerator gives infinity, so the
                // angle is plus or minus 90.
                roll = Math.atan(gx / Math.sqrt(Math.pow(gy, 2) + Math.pow(gz, 2)));
                pitch = Math.atan(gy / Math.sqrt(Math.pow(gx, 2) + Math.pow(gz, 2)));

                roll = Math.toDegrees(roll);
                pitch = Math.toDegrees(pitch);
                // The cast truncates toward zero: 12.9 gives 12, -12.9 gives -12, -0.5 gives 0. An
                // angle that is not a number (all three values 0) gives 0.
                int wholeRoll = (int) roll;


                int wholePitch = (int) pitch;


                // Only logged; the displayed values do not use it.
                double angleInDegrees = Math.toDegrees(Math.atan2(pitch, roll));
                Log.d("ANGEL----->", angleInDegrees + "°");

                // Roll is floored to a whole degree and pitch to a tenth. For negative angles this
                // differs from the truncated labels: a roll of -12.3 shows as -12 in the label but
                // reaches the view as -13.
                roundedRoll = Math.floor(roll * 1.0) / 1.0;
                roundedPitch = Math.floor(pitch * 10) / 10;

                // The X label shows roll and the Y label shows pitch.
                xPitchText.setText("X: " + wholeRoll + "°");
                yRollText.setText("Y: " + wholePitch + "°");
                bubbleLevelView.getSensorValue().roll = (float) (roundedRoll);
                bubbleLevelView.getSensorValue().pitch = (float) (roundedPitch);
            }


            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };

    }

    /**
     * The native ad holds this screen through its listener until it is destroyed.
     */
    @Override
    public void onDestroy() {
        nativeAd.destroy();
        super.onDestroy();
    }

    public SensorEventListener sensorListener;


    @Override
    public void onStop() {
        super.onStop();
        sensorHelper.stopListening();
        // Reverses the setup done in onStart and the registration done in onResume; the
        // orientation tracker is unregistered through its own sensor manager.
        sensorManager.unregisterListener(sensorListener);
        OrientationSensorTracker tracker = compassHelper;
        if (tracker != null) {
            tracker.sensorManager.unregisterListener(tracker);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        context.getPackageManager();
        // Each accelerometer event, delivered at the normal delay rate, runs the filter in the
        // listener built in onCreate.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onStart() {
        super.onStart();
        sensorHelper.setListener(this);
        OrientationSensorTracker tracker = this.compassHelper;
        if (tracker != null) {
            tracker.registerSensors();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onTiltChanged(float x, float y) {


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_ll_freeze_bubble) {
            // The icon shows an open lock while the bubble moves and a closed lock while it is
            // frozen; the log records 0 or 1 for the new state.
            if (frozen) {
                bubbleLevelView.setFrozen(false);
                freezeIcon.setImageResource(R.drawable.ic_lock_open_black_24dp);
                frozen = false;
                Log.d("MSHOWOPEY", "0");
            } else {
                bubbleLevelView.setFrozen(true);
                frozen = true;
                freezeIcon.setImageResource(R.drawable.ic_lock_outline_black_24dp);
                Log.d("MSHOWOPEY", "1");
            }
        }
    }

}
