/*
 * Registers itself for the accelerometer when a listener is set, and forwards each reading's x and
 * y values to that listener until stopListening unregisters it.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Hands the accelerometer's tilt (its x and y values) to a listener, from setListener until
 * stopListening.
 */
public class TiltSensorTracker implements SensorEventListener {

    public SensorManager sensorManager;
    public TiltListener listener;

    public TiltSensorTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(TiltListener listener) {
        // The listener is stored before registering, so the first event already finds it;
        // onSensorChanged expects a listener to be present.
        this.listener = listener;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stopListening() {
        // Unregisters this object from every sensor it listens to; the listener field itself is
        // kept.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] and values[1] are the acceleration along the device's x and y axes in m/s²,
        // gravity included; z is dropped.
        listener.onTiltChanged(event.values[0], event.values[1]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface TiltListener {
        void onTiltChanged(float x, float y);
    }
}
