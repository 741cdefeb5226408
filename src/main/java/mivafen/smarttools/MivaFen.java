/*
 * Shows a live camera preview under a level view that is fed tilt angles computed from the
 * accelerometer, and adds photo capture, torch, camera switching, focusing and screen recording.
 * The camera field is opened in onResume or on a switch, and startPreview starts it on the
 * surface. It is released in onPause, in surfaceDestroyed and before a switch, so it can be null
 * between those points. Every tap arrives in onClick, which dispatches on the view id. Screen
 * recording needs a MediaProjection granted through onActivityResult: a virtual display mirrors
 * the screen into a prepared MediaRecorder's surface, and after each stop the recorder is released
 * and a new one is prepared. Sensor listeners are registered in onStart and onResume and removed
 * in onStop.
 */
package mivafen.smarttools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.camera.CameraSizeHelper;

import app.core.OrientationSensorTracker;
import app.core.TiltSensorTracker;
import app.core.LaserLevelAdListener;
import app.core.CameraFocusThread;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import mivafen.smarttools.Views.GreenLinesInRect;
import mivafen.smarttools.Views.MivaFenView;
import mivafen.smarttools.Views.RecordButtonView;
import mivafen.smarttools.Views.RedLinesInRect;

public class MivaFen extends AppCompatActivity implements SensorEventListener, TiltSensorTracker.TiltListener, SurfaceHolder.Callback, View.OnClickListener
{
    /**
     * The open camera, or null when none is open: before onResume, after any release, or when
     * Camera.open threw.
     */
    public Camera camera;
    public SurfaceHolder previewHolder;
    public SurfaceView previewSurface;
    /**
     * Passed to Camera.open as a camera index and stepped modulo the camera count on each switch;
     * the picture callback compares it with the facing constants.
     */
    public int cameraFacing = 0;
    public Handler handler = new Handler();
    /**
     * Cleared when a capture starts and set again by the picture worker thread, so at most one
     * takePicture is pending at a time.
     */
    public boolean canTakePicture = true;
    public ImageButton torchButton;
    public View focusIndexView;
    public Camera.Parameters parameters;
    public View bottomLayout;
    public ImageView centerIcon;
    public ImageView freezeIcon;
    public ImageView torchIcon;
    public ImageView optionsIcon;
    public ImageView screenshotIcon;
    public RecordButtonView recordButton;
    public LinearLayout optionsContainer;
    /**
     * Static, so each field holds the view found by the most recently created screen; onClick
     * reads their hidden flags to decide the next toggle.
     */
    public static RedLinesInRect redLinesRect;
    public static GreenLinesInRect greenLinesRect;
    public AdView adView;
    public Context context = this;
    public int screenDensity;
    /**
     * Counts green-line taps as 1, 2, 3 and drops back to 0 on the third; the count picks which
     * axis a tap toggles.
     */
    public int clickCount = 0;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public MediaRecorder mediaRecorder;
    public ProjectionCallback projectionCallback;
    public boolean optionsVisible = true;
    /**
     * Set as soon as a recording is requested, before permission is granted; cleared if permission
     * is denied, on a stop tap, or when the projection stops.
     */
    public boolean recording = false;
    public boolean frozen = false;
    public Boolean torchOn = false;
    /**
     * Null until the first accelerometer event, which stores its raw copy here; later events blend
     * into this same array.
     */
    public float[] smoothedSensorValues;
    public MivaFenView levelView;
    public float accelX, accelY, accelZ;
    public double pitch, roll;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    public TiltSensorTracker sensorHelper;
    public OrientationSensorTracker orientationHelper;

    public MivaFen()
    {
        // Built in the constructor because the callback reads and writes this instance's fields
        // (cameraFacing, camera, canTakePicture).
        pictureCallback = new Camera.PictureCallback()
        {

            public void onPictureTaken(final byte[] data, Camera camera)
            {
                // Decoding, rotating and writing a full JPEG run on a new thread rather than in
                // the camera callback.
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            Matrix matrix = new Matrix();
                            // With cameraFacing 0 or 1 (the back and front constants) the picture
                            // is turned 90 degrees; any higher camera index is saved unrotated.
                            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK || cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                                matrix.preRotate(90);

                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            saveBitmap(getBaseContext(), bitmap);

                            // takePicture leaves the preview stopped, so it is restarted here to
                            // keep the screen updating.
                            MivaFen.this.camera.stopPreview();
                            MivaFen.this.camera.startPreview();
                        } catch (Exception exception)
                        {
                            exception.printStackTrace();
                        }
                        // Outside the try, so the shutter is enabled again even when decoding or
                        // saving threw.
                        canTakePicture = true;
                    }
                }).start();
            }
        };
    }

    HashMap<EditText, Integer> edittext_map = new HashMap<EditText, Integer>();
    public Camera.PictureCallback pictureCallback;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                return;
            case R.id.takePhoto:
                // A tap while a capture is still pending, or with no open camera, is ignored.
                if (canTakePicture && camera != null)
                {
                    canTakePicture = false;
                    camera.takePicture(null, null, pictureCallback);
                }
                return;
            case R.id.lookPictureIv:
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setType("image/*");
                startActivity(it);
                return;
            case R.id.cameraSwitch:
            {
                // The current camera is released before the next one is opened. With a single
                // camera the modulo keeps the index at 0. If opening fails, the camera field stays
                // null and no preview starts.
                releaseCamera();
                cameraFacing = (cameraFacing + 1) % Camera.getNumberOfCameras();
                Camera camera = null;
                try
                {
                    camera = Camera.open(cameraFacing);
                } catch (Exception e)
                {
                }
                this.camera = camera;
                if (previewHolder != null)
                    startPreview(camera, previewHolder);
                return;
            }
            case R.id.openLight:
                toggleTorch(camera);
                return;
            case R.id.iv_ll_center:
                levelView.setRedLinesCenter(true);

                return;

            case R.id.iv_ll_freeze:
                // The flag, the level view and the lock icon always change together; the open-lock
                // icon means live, the closed one means frozen.
                if (frozen)
                {
                    levelView.setFrozen(false);
                    freezeIcon.setImageResource(R.drawable.ic_lock_open_black_24dp);

                    frozen = false;
                    Log.d("MSHOWOPEY", 0 + "");
                }

                else {
                    levelView.setFrozen(true);
                    frozen = true;
                    freezeIcon.setImageResource(R.drawable.ic_lock_outline_black_24dp);
                    Log.d("MSHOWOPEY", 1 + "");
                }

                return;

            case R.id.iv_ll_takescreenshot:
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float rawX = 0.0f;
                float rawY = 0.0f;
                try
                {
                    // Focuses at screen point (0,0); any exception, such as a NullPointerException
                    // when no camera is open, is only logged, and the marker animation still runs.
                    this.focusAt((int) rawX, (int) rawY);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.focusIndexView.getLayoutParams());
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                this.focusIndexView.setLayoutParams(layoutParams);
                this.focusIndexView.setVisibility(View.VISIBLE);
                // The focus marker is centered, shrinks from 3x to 1x about its middle over 800
                // ms, and is hidden by the posted task after 700 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(3f, 1f, 3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(800);
                this.focusIndexView.startAnimation(scaleAnimation);
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        MivaFen.this.focusIndexView.setVisibility(View.INVISIBLE);
                    }
                }, 700);
                return;
            case R.id.iv_ll_hide_redlines:

                // The red rectangle's own flag picks the new state, and the level view is given
                // the same value so the two stay in step.
                if (redLinesRect.yAxisHidden) {
                    levelView.setYaxishide(false);
                    redLinesRect.setYaxishide(false);

                } else {
                    levelView.setYaxishide(true);
                    redLinesRect.setYaxishide(true);

                }
                return;

            case R.id.iv_ll_hide_greenlines:
                // One cycle from all lines shown: tap 1 hides Y, tap 2 hides X, tap 3 finds both
                // hidden and shows both, resetting the count.
                clickCount++;
                Log.d("CLICKCOUNR", clickCount + "");
                if (clickCount == 1) {
                    Log.d("CLICKCOUNR", clickCount + "");
                    if (greenLinesRect.yAxisHidden) {
                        levelView.setGreenLinesYaxishide(false);
                        greenLinesRect.setYaxishide(false);

                    } else {
                        levelView.setGreenLinesYaxishide(true);
                        greenLinesRect.setYaxishide(true);

                    }


                } else if (clickCount == 2) {

                    if (greenLinesRect.xAxisHidden) {
                        levelView.setGreenLinesXaxishide(false);
                        greenLinesRect.setXaxishide(false);

                    } else {
                        levelView.setGreenLinesXaxishide(true);
                        greenLinesRect.setXaxishide(true);

                    }
                } else if (clickCount == 3) {
                    clickCount = 0;
                    // On the third tap both axes are shown only if both are hidden; any mixed
                    // state, such as Y shown and X hidden, hides both.
                    if (greenLinesRect.xAxisHidden && greenLinesRect.yAxisHidden) {
                        levelView.setGreenLinesXaxishide(false);
                        greenLinesRect.setXaxishide(false);


                        levelView.setGreenLinesYaxishide(false);
                        greenLinesRect.setYaxishide(false);

                    } else {
                        levelView.setGreenLinesXaxishide(true);
                        greenLinesRect.setXaxishide(true);

                        levelView.setGreenLinesYaxishide(true);
                        greenLinesRect.setYaxishide(true);

                    }
                    Log.d("CLICKCOUNR", clickCount + "");
                }


                return;


            case R.id.iv_ll_recordscreen:
                if (!recording) {
                    if (mediaProjection == null) {
                        // With no projection yet, this asks for capture permission;
                        // onActivityResult starts the recorder on grant or clears the recording
                        // flag on denial.
                        startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE);
                    } else {
                        // The display is created before start so the recorder's surface already
                        // receives the mirrored screen.
                        virtualDisplay = createCaptureDisplay();
                        Toast.makeText(context, "Started", Toast.LENGTH_SHORT).show();

                        mediaRecorder.start();
                    }
                    recording = true;
                    recordButton.setRecording(recording);

                    Log.d("MSHOWOPEY", 0 + "");

                } else {
                    // The recorder is stopped and reset before stopRecording releases it together
                    // with the display.
                    mediaRecorder.stop();
                    mediaRecorder.reset();
                    Log.v(TAG, "Recording Stopped");
                    stopRecording();
                    // The released recorder can't record again, so the next recording gets a new one.
                    mediaRecorder = null;
                    prepareRecorder();
                    Log.d("MSHOWOPEY", 1 + "");
                    recordButton.setRecording(false);
                    recording = false;

                }

                return;


            case R.id.iv_ll_show_options:

                if (optionsVisible) {
                    optionsVisible = false;
                    Log.d("MSHOWOPEY", 0 + "");
                    optionsContainer.setVisibility(View.GONE);
                } else {
                    optionsVisible = true;
                    Log.d("MSHOWOPEY", 1 + "");
                    optionsContainer.setVisibility(View.VISIBLE);
                }

                return;
            case R.id.iv_ll_torch:

                // Same torch toggle as the openLight button; both keep torchOn and the torch icon
                // in sync.
                toggleTorch(camera);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_laser_level);


        // Screen sides are measured first because focusAt and configureCamera read
        // CameraSizeHelper.screenShortSide and screenLongSide.
        CameraSizeHelper.measureScreen(this);
        this.previewSurface = findViewById(R.id.my_surfaceView);
        this.adView = findViewById(R.id.main_adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        adView.loadAd(adRequest);
        adView.setAdListener(new LaserLevelAdListener(this));

        centerIcon = findViewById(R.id.iv_ll_center);
        redLinesRect = findViewById(R.id.iv_ll_hide_redlines);
        greenLinesRect = findViewById(R.id.iv_ll_hide_greenlines);
        torchIcon = findViewById(R.id.iv_ll_torch);
        optionsIcon = findViewById(R.id.iv_ll_show_options);
        optionsContainer = findViewById(R.id.ll_optioncontainer);
        freezeIcon = findViewById(R.id.iv_ll_freeze);
        screenshotIcon = findViewById(R.id.iv_ll_takescreenshot);
        recordButton = findViewById(R.id.iv_ll_recordscreen);


        centerIcon.setOnClickListener(this);
        redLinesRect.setOnClickListener(this);
        greenLinesRect.setOnClickListener(this);
        torchIcon.setOnClickListener(this);
        optionsIcon.setOnClickListener(this);
        freezeIcon.setOnClickListener(this);
        screenshotIcon.setOnClickListener(this);
        recordButton.setOnClickListener(this);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Kept for createCaptureDisplay, which gives the virtual display this density.
        screenDensity = metrics.densityDpi;

        // Prepared at creation so its surface exists when a recording starts; a failed prepare
        // finishes the screen.
        prepareRecorder();

        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        projectionCallback = new ProjectionCallback();


        this.levelView = this.findViewById(R.id.laser_level_view);

        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationHelper = new OrientationSensorTracker(getApplicationContext());
        sensorHelper = new TiltSensorTracker(this);

        previewSurface = findViewById(R.id.my_surfaceView);
        torchButton = findViewById(R.id.openLight);
        focusIndexView = findViewById(R.id.focus_index);
        bottomLayout = findViewById(R.id.bootomRly);
        ImageView backIv = findViewById(R.id.back);
        ImageView lookPictureIv = findViewById(R.id.lookPictureIv);
        Button takePhotoBtn = findViewById(R.id.takePhoto);
        ImageButton cameraSwitchButton = findViewById(R.id.cameraSwitch);
        backIv.setOnClickListener(this);
        lookPictureIv.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
        torchButton.setOnClickListener(this);
        cameraSwitchButton.setOnClickListener(this);
        previewHolder = previewSurface.getHolder();
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // From here the holder callbacks surfaceCreated, surfaceChanged and surfaceDestroyed
        // start, restart and release the camera.
        previewHolder.addCallback(this);

        // Defined here but only registered in onResume.
        this.sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The event's array is copied so that the smoothed array never aliases the event's
                // own buffer.
                float[] values = event.values.clone();
                float[] smoothed = smoothedSensorValues;
                // Low-pass filter the accelerometer readings
                if (smoothed != null) {
                    for (int i = 0; i < values.length; i++) {
                        // Each axis moves a quarter of the way toward the new reading: smoothed
                        // 8.0 and reading 9.8 give 8.0 + 1.8 * 0.25 = 8.45.
                        smoothed[i] = (values[i] - smoothed[i]) * 0.25F + smoothed[i];
                    }
                    values = smoothed;
                }
                // On the first event the raw copy becomes the smoothed array; after that the same
                // array is updated in place and stored again.
                smoothedSensorValues = values;
                accelX = smoothedSensorValues[0];
                accelY = smoothedSensorValues[1];
                accelZ = smoothedSensorValues[2];

                // Values are floored to one decimal: 9.87 gives 9.8 and -0.04 gives -0.1, so small
                // negative noise rounds away from zero.
                double accX = Math.floor(accelX * 10.0) / 10;
                double accY = Math.floor(accelY * 10.0) / 10;
                double accZ = Math.floor(accelZ * 10.0) / 10;
                //Get your pitch and roll
                pitch = Math.atan(accX / Math.sqrt(Math.pow(accY, 2) + Math.pow(accZ, 2)));
                roll = Math.atan(accY / Math.sqrt(Math.pow(accX, 2) + Math.pow(accZ, 2)));

                // Each angle is the arctangent of one axis over the length of the other two, so
                // lying flat (x 0, y 0, z 9.8) gives pitch 0 and roll 0; both are then scaled by
                // this fixed factor.
                pitch *= 57.324840764331206;
                // The cast truncates toward zero: -12.7 gives -12, and an angle that is not a
                // number (all three values 0) gives 0.
                int pitchd = (int) pitch;
                roll *= 57.324840764331206;

                // The tilt direction is atan2(pitch, roll) in whole degrees and is written into
                // the level view's sensor value on every event: pitch 10 and roll 10 give 45,
                // pitch 10 and roll 0 give 90.
                levelView.getSensorValue().tiltDirection = (int) (Math.atan2(pitch, roll) / (Math.PI / 180.0));

                int rolld = (int) roll;

                double pitchr = Math.floor(pitch * 1);
                double rollr = Math.floor(roll * 10);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

    }


    @Override
    public void onResume() {
        super.onResume();
        // Use the accelerometer.
        this.sensorManager.registerListener(sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Reopens the camera released in onPause; a failed open is swallowed and leaves camera
        // null, which startPreview ignores.
        if (camera == null) {
            Camera camera = null;
            try {
                camera = Camera.open(cameraFacing);
            } catch (Exception e) {
            }
            this.camera = camera;

            if (previewHolder != null)

                startPreview(camera, previewHolder);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        sensorHelper.stopListening();
        // Removes the accelerometer listener registered in onResume; the tilt and orientation
        // helpers are stopped alongside.
        sensorManager.unregisterListener(sensorListener);
        if (orientationHelper != null) {
            orientationHelper.sensorManager.unregisterListener(orientationHelper);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tilt helper gets its listener and the orientation sensors are registered here,
        // matching the removals in onStop.
        sensorHelper.setListener(this);
        if (orientationHelper != null) {
            orientationHelper.registerSensors();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // On the first surface the camera may already be open from onResume; if it is null,
        // startPreview does nothing.
        startPreview(camera, surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The preview is stopped and started again so the configured size and orientation apply to
        // the changed surface. Without a camera, as when it failed to open, nothing starts.
        if (camera == null) return;
        this.camera.stopPreview();
        startPreview(camera, surfaceHolder);
        new CameraFocusThread(this);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Also called from onPause; releaseCamera returns at once when the camera is already null.
        releaseCamera();
    }

    /**
     * Clearing the callback and stopping the preview before release, and nulling the field, makes
     * repeat calls harmless. A released camera's torch goes out, so the flag and icon say off.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            torchOn = false;
            torchIcon.setImageResource(R.drawable.camera_flash_off);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent)
    {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onTiltChanged(float x, float y) {

    }

    public final void focusAt(int x, int y) {
        // Precondition: a camera must be open, since it is used with no null check.
        this.camera.cancelAutoFocus();
        this.parameters = this.camera.getParameters();
        if (this.parameters.getMaxNumMeteringAreas() > 0) {
            ArrayList<Camera.Area> arrayList = new ArrayList<>();
            // Map the screen point to the camera's -1000..1000 metering space
            int vertical = ((-x * 2000) / CameraSizeHelper.screenShortSide) + 1000;
            int horizontal = ((y * 2000) / CameraSizeHelper.screenLongSide) - 1000;
            int left;
            int top;
            int right;
            int bottom;
            // The box is normally 200 wide around the point, but within 100 of an edge the near
            // side is pinned to the limit: horizontal -950 gives left -1000 and right -850.
            if (horizontal < -900) {
                left = -1000;
            } else {
                left = horizontal - 100;
            }
            if (vertical < -900) {
                top = -1000;
            } else {
                top = vertical - 100;
            }
            if (horizontal > 900) {
                right = 1000;
            } else {
                right = horizontal + 100;
            }
            if (vertical > 900) {
                bottom = 1000;
            } else {
                bottom = vertical + 100;
            }
            // The area gets weight 800, and setMeteringAreas replaces any earlier area.
            arrayList.add(new Camera.Area(new Rect(left, top, right, bottom), 800));
            this.parameters.setMeteringAreas(arrayList);
        }
        // Continuous-picture focus is set whether or not the device offered metering areas, when
        // the camera lists it (others refuse it), and the camera must be open here.
        if (this.parameters.getSupportedFocusModes().contains("continuous-picture")) {
            this.parameters.setFocusMode("continuous-picture");
        }
        this.camera.setParameters(this.parameters);
        new CameraFocusThread(this);
    }

    public final void configureCamera(final Camera camera) {
        final Camera.Parameters parameters = camera.getParameters();
        // Auto focus is chosen only when the camera lists it; otherwise the camera keeps its
        // current mode.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        final Camera.Size previewSize = CameraSizeHelper.pickPreviewSize(camera);
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        // The picture size is picked from the camera's supported list by the helper, with 1000
        // passed as its bound.
        final Camera.Size pictureSize = CameraSizeHelper.getInstance().findSizeAtLeast(
                parameters.getSupportedPictureSizes(), 1000);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(parameters);
        // For a 1920x1080 preview on a screen with a short side of 1080, this computes a 1080 by
        // 1920 layout size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                CameraSizeHelper.screenShortSide, CameraSizeHelper.screenShortSide
                * previewSize.width / previewSize.height);
    }

    /**
     * Parameters are applied before the display is attached and the preview starts. Only
     * IOException is caught here. Without a camera, as when it failed to open, nothing is done.
     */
    public final void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        // Order matters: the size is configured and the display attached before the preview
        // starts.
        if (camera == null) return;
        try {
            configureCamera(camera);
            camera.setPreviewDisplay(surfaceHolder);
            CameraSizeHelper.getInstance().setCameraOrientation(this,
                    cameraFacing, camera);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public final void toggleTorch(Camera camera) {
        // Returns unchanged when there is no camera or it reports no flash modes.
        if (camera == null || camera.getParameters() == null
                || camera.getParameters().getSupportedFlashModes() == null) {
            return;
        }
        final Camera.Parameters parameter = camera.getParameters();
        camera.getParameters().getFlashMode();
        camera.getParameters().getSupportedFlashModes();

        // torchOn records the last mode set here; releaseCamera resets it and the icon to off.
        if (!torchOn) {
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameter);
            torchIcon.setImageResource(R.drawable.camera_flash_on);
            torchOn = true;
        } else {
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            torchIcon.setImageResource(R.drawable.camera_flash_off);
            camera.setParameters(parameter);
            torchOn = false;
        }

    }

    public void saveBitmap(Context context, Bitmap bitmap) {
        File myDir = new File(Environment.getExternalStorageDirectory(),
                "Hello");
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        // The name is the current time in milliseconds plus .jpg.
        String fname = System.currentTimeMillis() + ".jpg";

        File file = new File(myDir, fname);

        // The stream is closed by try-with-resources even if compress throws; 100 is the highest
        // JPEG quality.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // insertImage adds the written file to the media store; a missing file, as when
            // writing failed, is caught and logged.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fname, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file)));

    }

    /**
     * Sent with the capture-permission request and checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;
    private static final String TAG = "MivaFen";

    public final VirtualDisplay createCaptureDisplay() {
        // 1920x1080 matches setVideoSize in prepareRecorder; a SURFACE-source recorder's surface
        // can only be read after prepare, so a prepared recorder must exist here.
        return mediaProjection.createVirtualDisplay(
                TAG,
                1920, 1080, screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other request code is logged and ignored.
        if (requestCode != REQUEST_CODE) {
            Log.e(TAG, "Unknown request code: " + requestCode);
            return;
        }
        // A denied permission undoes the recording flag and button state that onClick set ahead of
        // the result.
        if (resultCode != RESULT_OK) {
            Toast.makeText(this,
                    "Screen Cast Permission Denied", Toast.LENGTH_SHORT).show();
            recording = false;
            recordButton.setRecording(false);
            return;

        }
        // The projection is kept, so later recordings skip the permission dialog until it stops.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        mediaProjection.registerCallback(projectionCallback, null);
        Toast.makeText(context, "Started", Toast.LENGTH_SHORT).show();

        virtualDisplay = createCaptureDisplay();

        mediaRecorder.start();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stopping the projection ends in ProjectionCallback.onStop, which stops the recorder and
        // releases the display and recorder.
        if (mediaProjection != null)
        {
            mediaProjection.stop();
            mediaProjection = null;
        } else {
            // Without a granted projection no callback releases the recorder prepared in onCreate.
            mediaRecorder.release();
        }

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Frees the camera while the screen is paused; onResume opens it again.
        releaseCamera();
    }

    public final void prepareRecorder()
    {
        // A recorder left from an earlier call is only prepared again, so callers set the field to
        // null first to get a new one.
        if (mediaRecorder == null)
        {
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);

            mediaRecorder = new MediaRecorder();

            // MediaRecorder needs this order: sources first, then the output format, then encoders
            // and sizes, and the output file before prepare.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The bit rate comes from the high-quality camcorder profile, while 29 fps and
            // 1920x1080 match the virtual display.
            mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
            mediaRecorder.setVideoFrameRate(29);
            mediaRecorder.setVideoSize(1920, 1080);

            // Recordings go to a timestamped file in the configured video folder
            String videoDirectory = Environment.getExternalStorageDirectory() + File.separator
                    + getResources().getString(R.string.video_path);
            String outputFile;
            // With no storage mounted, or when the folder can't be created, a toast is shown and a
            // null output file is set.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Toast.makeText(this, "Failed to get External Storage", Toast.LENGTH_SHORT).show();
                outputFile = null;
            } else {
                File directory = new File(videoDirectory);
                if (directory.exists() || directory.mkdir()) {
                    // The name is "MivaFen" followed by the yyyy-MM-dd_HH-mm-ss time and
                    // ".mp4", with no separator between them.
                    outputFile = videoDirectory + File.separator + "MivaFen"
                            + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".mp4";
                } else {
                    Toast.makeText(this, "Failed to create Recordings directory", Toast.LENGTH_SHORT).show();
                    outputFile = null;
                }
            }
            mediaRecorder.setOutputFile(outputFile);

        }

        // Runs for both new and existing recorders; either failure logs and closes the screen.
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        } catch (IOException e) {

            e.printStackTrace();
            finish();
        }
    }

    public final void stopRecording()
    {
        // No display means no recording was ever started, so nothing is released.
        if (virtualDisplay == null)
        {
            return;
        }
        Toast.makeText(context, "Stopped", Toast.LENGTH_SHORT).show();
        virtualDisplay.release();
        mediaRecorder.release();
    }


    /**
     * Runs when the projection ends. It stops and resets the recorder only if recording, then
     * releases the display and recorder and, while the screen is open, prepares a new one.
     */
    public class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            if (recording)
            {
                recording = false;
                mediaRecorder.stop();
                mediaRecorder.reset();
                Log.v(TAG, "Recording Stopped");
            }
            // With the projection cleared, the next record tap asks for permission again.
            mediaProjection = null;
            stopRecording();
            // As after a tap's stop, the next recording gets a new recorder, unless the screen is
            // closing.
            if (!isDestroyed()) {
                mediaRecorder = null;
                prepareRecorder();
            }
            Log.i(TAG, "MediaProjection Stopped");
        }
    }
}
