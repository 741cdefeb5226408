/*
 * Turns phone tilt into distance and height readings over a live rear-camera preview. onCreate
 * binds the views, reads phone height, building height and unit from shared preferences into
 * baseHeight and unit, and builds one SensorEventListener. onResume registers that listener and
 * opens the camera, onPause releases the camera, and the preview is started through
 * startCameraPreview and configureCamera. Each accelerometer or magnetometer event is smoothed,
 * turned into pitch and azimuth, and gives a distance of |tan(90° − pitch)| × baseHeight and the
 * aimed point's height relative to the camera. The heightMode flag, flipped from the view binding,
 * decides whether the distance keeps updating or stays frozen while a height is read against
 * lockedHeight.
 */
package mivafen.smarttools.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.core.TiltSensorTracker;
import app.camera.CameraSizeHelper;
import app.ads.AutoFocusThread;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mivafen.smarttools.HomeActivity;
import mivafen.smarttools.R;
import mivafen.smarttools.Views.SmartMeasureView;

public class SmartMeasureActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnTouchListener {

    public static final int ZERO_FLAG = 0;
    public Context context = this;

    @BindView(R.id.tv_Distance)
    public TextView tvDistance;
    @BindView(R.id.tv_Height_value)
    public TextView tvHeightValue;
    @BindView(R.id.tv_Distance_value)
    public TextView tvDistanceValue;
    @BindView(R.id.tv_alert)
    public TextView tvAlert;
    @BindView(R.id.tv_phone_height)
    public TextView tvPhoneHeight;
    @BindView(R.id.tv_building_height)
    public TextView tvBuildingHeight;
    @BindView(R.id.tv_total_height)
    public TextView tvTotalHeight;
    /**
     * Unit key from preferences; the sensor listener compares it with "m", "ft" and "yd", and any
     * other value leaves the distance text as it was.
     */
    public String unit;
    /**
     * Height of the camera above the ground it measures from: the phone height, plus the building
     * height when that option is on (see loadPreferences).
     */
    public double baseHeight;

    public Handler handler = new Handler();

    public Camera camera;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    // toggled by the get-distance button; when true the height is measured
    public boolean heightMode = false;
    public double feetPerMeter = 3.28084;
    public double yardsPerMeter = 1.09361;
    public SensorManager sensorManager;
    /**
     * Null until each sensor first reports; lowPass then adopts that first array as its state and
     * smooths later readings into it.
     */
    public float[] mGravityValues;   //reserve for gravity values
    public float[] mGeomagneticValues;  //reserve for magnetic values
    public float[] mOrientationAngles = new float[3]; //reserve for orientation values
    public Sensor mAccelerometer, mMagneticField;
    /**
     * Boxed values, rounded to one decimal by formatting with df and then flooring; distanceMeters
     * is only recomputed outside height mode.
     */
    public Double distanceMeters, pointHeight;

    public double elevationAngle;
    public SensorEventListener sensorListener;
    public Sensor rotationSensor;
    public TiltSensorTracker tiltTracker;
    /**
     * firstAngle holds the first computed azimuth, with 0.0 doubling as "not yet captured", so a
     * first azimuth of exactly 0 is replaced by a later one.
     */
    public double firstAngle = 0.0, secondAngle = 0.0;

    /**
     * US symbols fix the decimal separator to '.', which lets Double.valueOf and parseDouble read
     * the formatted text back; a comma separator would make that parse throw.
     */
    public DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
    public Camera.Parameters cameraParams;
    /**
     * lockedHeight keeps the last pointHeight seen in distance mode, normally the ground point,
     * and is the baseline height mode measures from.
     */
    public double segmentLength, lockedHeight;
    public SmartMeasureView measureView;
    public View focusIndex;
    public Switch switchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_measure);

        ButterKnife.bind(this);

        // Must follow ButterKnife.bind because it writes to the bound text views; onResume calls
        // it again so changes from the settings screen apply on return.
        loadPreferences();
        measureView = findViewById(R.id.smartMeasureView);
        // Touches are taken from measureView rather than the SurfaceView, and drive focusing
        // through onTouch.
        measureView.setOnTouchListener(this);
        switchView = findViewById(R.id.switch1);
        // Runs before any touch can reach focusAt, which divides by CameraSizeHelper's screen
        // sides.
        CameraSizeHelper.measureScreen(this);

        surfaceView = findViewById(R.id.smart_surfaceview);
        focusIndex = findViewById(R.id.focus_index);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Surface callbacks come back to this activity; only surfaceChanged does any work.
        surfaceHolder.addCallback(this);

        switchView.setVisibility(View.GONE);

        //Implement sensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // the accelerometer measures movement it experiences (acceleration)
        // under gravity, accelerometer value is about 9.8 when the device lies horizontally.
        mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        AnimationUtils.loadAnimation(this, R.anim.blink_animation);

        tiltTracker = new TiltSensorTracker(this);
        sensorListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                // The rotation-vector sensor is registered to this same listener in onResume, but
                // its events match no case and only rerun the calculation below on the stored
                // arrays.
                switch (event.sensor.getType()) {
                    case Sensor.TYPE_ACCELEROMETER:
                        // The clone keeps the stored array separate from the event's own array,
                        // since lowPass keeps the first array it receives and writes into it
                        // afterwards.
                        mGravityValues = lowPass(event.values.clone(), mGravityValues);
                        break;
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        mGeomagneticValues = lowPass(event.values.clone(), mGeomagneticValues);
                        break;
                }

                // Both sensors must have reported at least once before a rotation matrix can be
                // computed.
                if (mGravityValues != null && mGeomagneticValues != null) {
                    float[] mRotationMatrix = new float[9];
                    float[] mRemappedMatrix = new float[9];
                    // calculate rotation matrix
                    SensorManager.getRotationMatrix(mRotationMatrix, null, mGravityValues, mGeomagneticValues);

                    // remap to camera's point of view
                    SensorManager.remapCoordinateSystem(mRotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, mRemappedMatrix);

                    // calculate orientation of phone
                    SensorManager.getOrientation(mRemappedMatrix, mOrientationAngles);

                    Log.d("PITCHORROLL", Math.toRadians(mOrientationAngles[1]) + "");

                    // getOrientation gives radians and index 1 is pitch; subtracting it from 90°
                    // gives the angle from straight down, e.g. pitch 0.5236 (30° down) gives
                    // 1.5708 − 0.5236 = 1.0472 (60°).
                    elevationAngle = mOrientationAngles[1];
                    elevationAngle = Math.toRadians(90) - elevationAngle;

                    // In height mode the distance stays the one measured last in distance mode.
                    if (!heightMode) {
                        // Ground distance from camera height and the angle from vertical:
                        // tan(1.0472) × 1.5 = 2.598, formatted to "2.6", and the floor step then
                        // trims to one decimal downward, leaving 2.6.
                        distanceMeters =
                                Double.valueOf(df.format(Math.abs(Math.tan(elevationAngle) * baseHeight)));
                        distanceMeters = Math.floor(distanceMeters * 10) / 10;
                    }
                    // The aimed point's height relative to the camera at that distance; pitch is
                    // positive downward: 30° down at 1.5 m gives -tan(30°) × 1.5 = -0.9.
                    pointHeight = Double.valueOf(df.format(-Math.tan(mOrientationAngles[1]) * distanceMeters));
                    // Same rounding as the distance; aiming at the ground point gives about
                    // −baseHeight, e.g. −tan(0.5236) × 2.6 = −1.50 → −1.5.
                    pointHeight = Math.floor(pointHeight * 10) / 10;

                    if (firstAngle == 0.0d) {
                        firstAngle = mOrientationAngles[0];
                    } else {
                        secondAngle = mOrientationAngles[0];
                        // Difference of the absolute azimuths in radians, so the direction of the
                        // turn is dropped; multiplied by the distance it gives an arc length, e.g.
                        // 2.6 × 0.2 = 0.52 → "0.5".
                        float azimuthDelta = (float) Math.abs(Math.abs(firstAngle) - Math.abs(secondAngle));
                        Log.d("LENGTHAT", azimuthDelta + "");
                        segmentLength = Double.valueOf(df.format(distanceMeters * azimuthDelta));
                    }

                    if (heightMode) {
                        Log.d("LENGTHATPOINT", lockedHeight + "----" + pointHeight);
                        // Only points at or above the locked ground point give a reading: with
                        // lockedHeight −1.5 and a 20° upward aim (pitch −0.349), pointHeight =
                        // 0.364 × 2.6 ≈ 0.9, so height = −1.5 − 0.9 = −2.4, shown as 2.4.
                        if (pointHeight >= lockedHeight) {
                            double height = Double.parseDouble(df.format(lockedHeight - pointHeight));
                            tvHeightValue.setText("" + Math.abs(height));
                            tvAlert.setVisibility(View.GONE);
                        } else if (pointHeight < lockedHeight) {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText("Aim to Top of point"); //pointHeight < lockedHeight
                        }
                    } else {
                        // 1.55 rad is just under π/2 (1.5708), where tan grows without bound, so
                        // readings near the horizon show MAX and lockedHeight is not updated.
                        if (elevationAngle > 1.55) {
                            tvDistanceValue.setText("MAX");
                        } else {
                            if (unit.equals("m")) {
                                tvDistanceValue.setText(distanceMeters + "");
                            } else if (unit.equals("ft")) {
                                // 2.6 m × 3.28084 = 8.53 → "8.5" ft; the yard branch uses 1.09361,
                                // so 2.6 m → 2.84 → "2.8".
                                double convertedDistance = Double.parseDouble(df.format(distanceMeters * feetPerMeter));
                                tvDistanceValue.setText(convertedDistance + "");
                            } else if (unit.equals("yd")) {
                                double convertedDistance = Double.parseDouble(df.format(distanceMeters * yardsPerMeter));
                                tvDistanceValue.setText(convertedDistance + "");
                            }
                            // Updated on every distance-mode event, so the value frozen on
                            // switching to height mode is the last one taken here.
                            lockedHeight = pointHeight;
                            tvAlert.setVisibility(View.GONE);
                        }
                    }
                    Log.d("mAngelElevate",
                            distanceMeters + "---" + pointHeight + "------" + segmentLength);
                }
            }

            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened in onResume, which opens a new one
        // only when camera is null.
        if (null != camera) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPreferences();
        // All three registrations share sensorListener, which onStop removes with a single
        // unregisterListener call.
        sensorManager.registerListener(sensorListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(sensorListener, mMagneticField, SensorManager.SENSOR_DELAY_NORMAL);

        // 300000 µs is used as both the sampling period and the maximum report latency for the
        // rotation-vector sensor.
        sensorManager.registerListener(sensorListener, rotationSensor,
                300000, 300000);

        if (camera == null) {
            Camera tmpCameraHandle = null;
            // Any open failure is swallowed, leaving camera null, and then no preview starts.
            try {
                tmpCameraHandle = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK); // 打开摄像头
            } catch (Exception e) {
            }
            camera = tmpCameraHandle;
            // surfaceHolder is assigned in onCreate, so this starts the preview whenever the
            // camera opened; surfaceChanged later stops and restarts it with the current holder.
            if (surfaceHolder != null && camera != null) {
                startCameraPreview(camera, surfaceHolder);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 设置相机输出图像的一些属性. Without a camera, as when it failed to open, nothing starts.
        if (camera != null) {
            camera.stopPreview();
            startCameraPreview(camera, holder);
            new AutoFocusThread(this);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Needs an open camera, since a null camera throws on the first line, which onTouch catches;
     * builds one metering area around the touch, optionally switches to continuous-picture focus,
     * then applies both in one setParameters call.
     */
    public final void focusAt(int x, int y) {
        camera.cancelAutoFocus();
        cameraParams = camera.getParameters();
        // 检查是否支持测光区域
        if (cameraParams.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
            // map the touch point into the camera's -1000..1000 area coordinates
            int centerX = -x * 2000 / CameraSizeHelper.screenShortSide + 1000;
            int centerY = y * 2000 / CameraSizeHelper.screenLongSide - 1000;
            // A box 200 wide around the centre, with a side pinned to ±1000 once the centre is
            // within 100 of that edge; the example above gives (−600, 400, −400, 600).
            int left = centerY < -900 ? -1000 : centerY - 100;
            int top = centerX >= -900 ? centerX - 100 : -1000;
            int right = centerY > 900 ? 1000 : centerY + 100;
            int bottom = centerX <= 900 ? centerX + 100 : 1000;

            Rect areaRect = new Rect(left, top, right, bottom); // 中心
            // Weight 800 lies inside the API's 1..1000 range for area weights.
            meteringAreas.add(new
                    Camera.Area(areaRect, 800));
            cameraParams.setMeteringAreas(meteringAreas);
        }
        // A camera without continuous-picture focus refuses that mode, so it is set only when
        // listed.
        if (cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        camera.setParameters(cameraParams);
        new AutoFocusThread(this);
    }

    /**
     * Parameters are set before setPreviewDisplay and startPreview; an IOException from
     * setPreviewDisplay is printed and the preview is not started.
     */
    public final void startCameraPreview(Camera camera, SurfaceHolder holder) {
        try {
            configureCamera(camera);
            camera.setPreviewDisplay(holder); // 通过surfaceview显示取景画面
            CameraSizeHelper.getInstance().setCameraOrientation(this, Camera.CameraInfo.CAMERA_FACING_BACK, camera); // 设置预览图像的方向
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),
                HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the tracker; the unregisterListener call that follows passes no sensor, so it
        // drops sensorListener from all three sensors registered in onResume.
        tiltTracker.stopListening();

        // stop receiving sensor updates
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN does anything; returning true for every action keeps the rest of the
        // gesture coming to this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // Any exception from focusAt, including one from a camera that failed to open, is
                // printed, and the indicator still animates.
                focusAt((int) event.getX(), (int) event.getY());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The indicator is re-centred in its parent, not moved to the touch point, then scaled
            // from 3× to 1× about its own centre over 800 ms.
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(focusIndex
                    .getLayoutParams());
            layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            focusIndex.setLayoutParams(layout);
            focusIndex.setVisibility(View.VISIBLE);
            ScaleAnimation sa = new ScaleAnimation(3f, 1f, 3f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(800);
            focusIndex.startAnimation(sa);
            // Hidden after 700 ms, just before the 800 ms animation ends; each tap posts its own
            // hide callback on the shared handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusIndex.setVisibility(View.INVISIBLE);
                }
            }, 700);
        }
        return true;
    }

    /**
     * Heights are stored as strings. A field left empty, or holding a lone dot, counts as 0, as in
     * the length converter.
     */
    public final void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String phoneHeight = prefs.getString("phone_height", "1.5");
        String buildingHeight = prefs.getString("building_height", "0.0");
        boolean buildingHeightIncluded = prefs.getBoolean("cb_building_included", false);
        // "1.5" gives 1.5 and "" or "." give 0.0; any other non-numeric text makes parseDouble
        // throw NumberFormatException out of this method.
        Double phoneHeightDouble = phoneHeight.equals("") || phoneHeight.equals(".") ? 0.0 : Double.parseDouble(phoneHeight);
        Double buildingHeightDouble = buildingHeight.equals("") || buildingHeight.equals(".") ? 0.0 : Double.parseDouble(buildingHeight);

        tvPhoneHeight.setText("h: " + phoneHeightDouble);
        tvBuildingHeight.setText("H: " + buildingHeightDouble);
        // With the option on, a phone height of 1.5 and a building height of 10.0 give baseHeight
        // 11.5; the building label is white when counted and grey when not.
        if (buildingHeightIncluded) {
            baseHeight = phoneHeightDouble + buildingHeightDouble;
            tvBuildingHeight.setTextColor(Color.parseColor("#ffffff"));
        } else {
            baseHeight = phoneHeightDouble;
            tvBuildingHeight.setTextColor(Color.parseColor("#808080"));
        }

        tvTotalHeight.setText("h+H=" + baseHeight);

        // Defaults to metres; the distance label is rebuilt here, so a unit change shows after
        // onResume.
        unit = prefs.getString("unit_value", "m");
        tvDistance.setText("Distance (" + unit + ")");
        Log.d("SSSSSSSSS", buildingHeight + "-------" + buildingHeightIncluded);
    }

    public float[] lowPass(float[] input, float[] output) {
        // First call: with no history, the raw reading becomes the filter state. Later calls move
        // each component a quarter of the way toward the new reading (8.0 and 10.0 give 8.5) and
        // write into output in place.
        if (output == null) return input;

        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + 0.25f * (input[i] - output[i]);
        }
        return output;
    }

    public final void configureCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Auto focus is set only when the camera lists it, because an unsupported mode is refused.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO); // 设置相机的聚焦模式
        }
        Camera.Size previewSize = CameraSizeHelper.pickPreviewSize(camera);
        parameters.setPreviewSize(previewSize.width, previewSize.height); // 设置预览尺寸
        // Picture size comes from the supported list, with 1000 passed as the minimum to
        // findSizeAtLeast.
        Camera.Size pictureSize = CameraSizeHelper.getInstance().findSizeAtLeast(parameters.getSupportedPictureSizes(), 1000);
        parameters.setPictureSize(pictureSize.width, pictureSize.height); //设置照片尺寸
        camera.setParameters(parameters);
        // Preview height scaled to the screen's short side: a 1920×1080 preview on a 1080-wide
        // screen gives 1080 × 1920 / 1080 = 1920.
        int surfaceHeight = CameraSizeHelper.screenShortSide * previewSize.width / previewSize.height;
        new RelativeLayout.LayoutParams(CameraSizeHelper.screenShortSide, surfaceHeight);
    }

}
