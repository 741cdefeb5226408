package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import mivafen.smarttools.LevelMeterXandY;

/**
 * Sets the magnet sweep view's angle to the magnetic field's magnitude in µT. LevelMeterXandY
 * registers it for the magnetic field only.
 */
public class TiltSensorListener implements SensorEventListener {

    public final LevelMeterXandY activity;

    public TiltSensorListener(LevelMeterXandY activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        activity.levelView.setMagnetSweepAngle((int) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
