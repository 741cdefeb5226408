/*
 * Listens for sensor events and, for magnetic-field events only, shows the field strength as a
 * whole number of microtesla on the given MagneticValueView. The context and sensor manager are
 * only stored.
 */
package app.core.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.level.views.MagneticValueView;

/**
 * Shows the magnetic field's magnitude in µT on the MagneticValueView. Other sensors' events are
 * ignored.
 */
public class MetalSensorListener implements SensorEventListener {

    public final Context context;
    public final SensorManager sensorManager;
    public final MagneticValueView levelView;

    public MetalSensorListener(Context context, SensorManager sensorManager, MagneticValueView levelView) {
        this.context = context;
        this.sensorManager = sensorManager;
        this.levelView = levelView;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float[] v = event.values;
            // The magnitude is the vector's length: x 30, y 40, z 0 gives 50. The int cast drops
            // the fraction, so 49.9 shows as 49.
            levelView.setMagneticValue((int) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
