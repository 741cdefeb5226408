/*
 * Screen that shows a magnetic readout view and loads a native ad. onCreate loads the ad and gives
 * the view a font from assets. It creates an orientation tracker with this activity as its
 * listener, and registers one MetalSensorListener, which also holds the sensor manager and the
 * view, for the accelerometer and the magnetic field at game rate. onStart adds the tracker and
 * onStop removes it; onStop also drops the sensor listener from every sensor, and onResume adds it
 * back for the magnetic field alone. The orientation callbacks do nothing here.
 */
package mivafen.smarttools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.core.FacebookAdListener;
import app.core.OrientationSensorTracker;
import app.core.sensors.MetalSensorListener;
import app.level.views.MagneticValueView;

public class MetalLevel extends AppCompatActivity implements OrientationSensorTracker.OrientationListener {

    public SensorManager sensorManager;

    public SensorEventListener sensorListener;
    public MagneticValueView   levelView;

    public NativeAd nativeAd;
    public LinearLayout adContainer;

    public OrientationSensorTracker levelSensor;

    public Context context = this;

    public NativeAdLayout nativeAdLayout;


    /**
     * Static, so it is shared by every instance of this screen and replaced on each onCreate.
     */
    public static Typeface digitalTypeface;
    @Override
    public void onBackPressed() {
        // Back opens HomeActivity instead of calling super, so the back key does not finish this
        // screen.
        BackNavigation.prepare();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metal_level);
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        FacebookAdListener nativeAdListener = new FacebookAdListener(this);
        // The listener travels in the load config; the ad loads asynchronously and its results
        // arrive through that listener.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());




        // Looked up after setContentView, since the id lives in that layout.
        levelView = findViewById(R.id.metal_level_view);

        digitalTypeface = Typeface.createFromAsset(getAssets(), "fonts/good-times.ttf");
        levelView.setDigitalTypeface(digitalTypeface);

        // Obtain a reference to the system Sensor Manager
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

       // intialize orientation tracker
        levelSensor = new OrientationSensorTracker(getApplicationContext());
        // Add Listener for when sensor data changes
        levelSensor.listener = this;

        Sensor accelerometer = null;
        // Both sensors stay null when there is no manager or the device lacks the sensor;
        // registerListener then returns false for that sensor instead of registering it.
        if(sensorManager!=null)
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        Sensor magneticfield = null;

        if(sensorManager!=null)
            magneticfield = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorListener =  new MetalSensorListener(context, sensorManager, levelView);

        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener,
                magneticfield,
                SensorManager.SENSOR_DELAY_GAME);

    }

    /**
     * The native ad holds this screen through its listener until it is destroyed.
     */
    @Override
    public void onDestroy() {
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the magnetic field is added back, at normal rate; after an onStop the accelerometer
        // stays unregistered until a new onCreate runs.
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart(){
        super.onStart();
        if(levelSensor != null){
            levelSensor.registerSensors();
        }
    }
    @Override
    public void onStop() {


        super.onStop();
        // Unregistering without naming a sensor removes this listener from both of its sensors at
        // once.
        sensorManager.unregisterListener(sensorListener);
        if(levelSensor !=null){
            levelSensor.sensorManager.unregisterListener(levelSensor);
        }

    }

    @Override
    public void onOrientationChanged(float azimuth, float pitch, float roll) {

    }

    @Override
    public void onMagnitudeChanged(float magnitude) {

    }
}
