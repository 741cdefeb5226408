/*
 * Runs the MivaFen laser-level screen on a Robolectric phone with a back and a front camera, a
 * camcorder profile and mounted storage. It checks how accelerometer readings and touches turn
 * MivaFenView's red lines, the overlay buttons that freeze, centre and hide lines in the view and
 * in MivaFen's static line boxes, and CameraSizeHelper's size and turn choices. It also checks the
 * preview, torch, focus, gallery and back controls, photo saving, and screen recording through a
 * media projection. Two shadows fill gaps: JpegCamera gives the picture callback a real JPEG, and
 * MediaStoreImages records the path given to insertImage. Work the screen does on another thread
 * is awaited by polling.
 */
package mivafen.smarttools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.media.CamcorderProfile;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import app.camera.CameraSizeHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import mivafen.smarttools.Views.GreenLinesInRect;
import mivafen.smarttools.Views.MivaFenView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LaserLevelTest.JpegCamera.class, LaserLevelTest.MediaStoreImages.class})
public class LaserLevelTest {

    /** Robolectric's camera gives the picture callback no bytes; a device gives a JPEG (4x3 here). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * RealObject is the Camera this shadow stands for; it is passed back to the callback, as a
         * device would pass it.
         */
        @RealObject
        Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The picture is 4 wide and 3 high; the photo test expects the saved file at 3 × 4.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** The store's insertImage decodes the file, for which Robolectric's ImageDecoder has no decoder. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreImages {
        static String inserted;

        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            // The path is stored in a static field for the photo test to compare, and no decoding
            // is done.
            inserted = path;
            return null;
        }
    }

    // The controller is kept so that tests can pause and resume the activity.
    private ActivityController<MivaFen> controller;
    private MivaFen activity;

    private static Camera.CameraInfo cameraInfo(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }

    /** A phone with a back and a front camera, a camcorder profile and mounted storage. */
    @Before
    public void startOnAPhone() {
        // Camera id 0 faces back at 90° and id 1 faces front at 270°; these are the ids the switch
        // and setCameraOrientation use.
        ShadowCamera.addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        ShadowCamera.addCameraInfo(1, cameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        // A high-quality 1920×1080 profile for camera 0, so a profile lookup for that camera finds
        // one.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 2, 2, 17000000, 30, 1920, 1080, 3, 96000, 48000, 2));
        // Storage reads as mounted, so the photo and recording paths under external storage can be
        // used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The flag is cleared before setup, so even the test that installs BusyCamera starts with
        // an opened camera; only later opens fail there.
        BusyCamera.busy = false;
        controller = Robolectric.buildActivity(MivaFen.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for work that the screen hands to a thread of its own. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms (about 5 s), then asserts once more so that a timeout
        // fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private void tilt(float... values) {
        // Values are given as varargs and sent as one accelerometer event to the activity's
        // listeners.
        shadowOf(activity.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(values).build());
    }

    /** The line passes (x, y) and both its ends lie further from there than any corner of the view. */
    private static void assertReachesPastEveryCorner(ShadowCanvas.LinePaintHistoryEvent line, View view, float x, float y) {
        // The line must run vertically through x or horizontally through y, in the coordinates
        // handed to drawLine.
        assertTrue(line.startX == x && line.stopX == x || line.startY == y && line.stopY == y);
        // corner is the distance from the pivot to the farthest corner. Ends beyond it mean the
        // line still spans the view however it is turned about the pivot.
        double corner = Math.hypot(Math.max(x, view.getWidth() - x), Math.max(y, view.getHeight() - y));
        assertTrue(Math.hypot(line.startX - x, line.startY - y) > corner);
        assertTrue(Math.hypot(line.stopX - x, line.stopY - y) > corner);
    }

    private static ShadowCanvas drawn(View view) {
        // ShadowCanvas records lines and text in draw order, so the index picks which one.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void accelerometerTurnsTheRedLinesAndATouchMovesTheirPivot() {
        MivaFenView view = activity.levelView;
        // A flat first reading comes before the tilted one.
        tilt(0, 0, 9.8f);
        tilt(-8, -4, 9.8f);
        // Smoothed a quarter of the way to (-2, -1, 9.8): the direction is -116.45°, cut to -116,
        // and a negative angle is printed 180° on.
        assertEquals(-116, view.getSensorValue().tiltDirection);
        ShadowCanvas centred = drawn(view);
        // -116 + 180 = 64, printed with one decimal.
        assertEquals("64.0°", centred.getDrawnTextEvent(0).text);
        // On the portrait view the green vertical line reaches the bottom, and the red lines, turned
        // about the centre, still cross the whole view.
        assertEquals(view.getHeight(), centred.getDrawnLine(1).stopY, 0);
        assertReachesPastEveryCorner(centred.getDrawnLine(2), view, view.getWidth() / 2, view.getHeight() / 2);
        assertReachesPastEveryCorner(centred.getDrawnLine(3), view, view.getWidth() / 2, view.getHeight() / 2);

        // A tap at the left edge moves the pivot there, and the lines turned about it still cross
        // the whole view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 30, 0));
        // The pivot takes the tap's coordinates as they are.
        assertEquals(0, view.touchX);
        assertEquals(30, view.touchY);
        ShadowCanvas turned = drawn(view);
        assertReachesPastEveryCorner(turned.getDrawnLine(2), view, 0, 30);
        assertReachesPastEveryCorner(turned.getDrawnLine(3), view, 0, 30);

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 200, 0));
        // Dragging moves the pivot and turns centring off.
        assertFalse(view.redLinesCenter);
        assertEquals(120, view.touchX);
        assertEquals(200, view.touchY);
    }

    /** A first reading of all zeros, as in free fall, has no direction: the lines stay unturned. */
    @Test
    public void allZeroReadingLeavesTheLinesUnturned() {
        tilt(0, 0, 0);
        assertEquals(0, activity.levelView.getSensorValue().tiltDirection);
        // 0 is not negative, so it prints as 0.0° with no 180° added.
        assertEquals("0.0°", drawn(activity.levelView).getDrawnTextEvent(0).text);
    }

    @Test
    public void overlayControlsFreezeCentreHideAndShowOptions() {
        MivaFenView view = activity.levelView;
        // Each click flips frozen and swaps the lock icon.
        click(R.id.iv_ll_freeze);
        assertTrue(view.frozen);
        assertEquals(R.drawable.ic_lock_outline_black_24dp, shadowOf(activity.freezeIcon.getDrawable()).getCreatedFromResId());
        click(R.id.iv_ll_freeze);
        assertFalse(view.frozen);
        assertEquals(R.drawable.ic_lock_open_black_24dp, shadowOf(activity.freezeIcon.getDrawable()).getCreatedFromResId());

        // A touch first moves the pivot, so the centre button has something to undo.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        click(R.id.iv_ll_center);
        assertTrue(view.redLinesCenter);

        // The box's picture follows the overlay: its horizontal line goes, its vertical one stays.
        click(R.id.iv_ll_hide_redlines);
        assertTrue(view.horizontalLineHidden);
        // redLinesRect is a static view of MivaFen; it is drawn directly here.
        ShadowCanvas box = drawn(MivaFen.redLinesRect);
        assertEquals(1, box.getLinePaintHistoryCount());
        // Only one line is left, and it is vertical (startX equals stopX).
        assertEquals(box.getDrawnLine(0).startX, box.getDrawnLine(0).stopX, 0);
        click(R.id.iv_ll_hide_redlines);
        // The second click brings back both the overlay line and the box's line.
        assertFalse(view.horizontalLineHidden || MivaFen.redLinesRect.yAxisHidden);

        click(R.id.iv_ll_show_options);
        // The options button toggles the container between GONE and VISIBLE.
        assertEquals(View.GONE, activity.optionsContainer.getVisibility());
        click(R.id.iv_ll_show_options);
        assertEquals(View.VISIBLE, activity.optionsContainer.getVisibility());
    }

    @Test
    public void greenLinesCycleYThenXThenBoth() {
        MivaFenView view = activity.levelView;
        GreenLinesInRect box = MivaFen.greenLinesRect;
        click(R.id.iv_ll_hide_greenlines);
        // The first click hides only the Y line, in both the box and the view; the fourth repeats
        // this, so the cycle has three states.
        assertTrue(box.yAxisHidden && view.greenYAxisHidden && !box.xAxisHidden && !view.greenXAxisHidden);
        click(R.id.iv_ll_hide_greenlines);
        assertTrue(box.xAxisHidden && view.greenXAxisHidden);
        click(R.id.iv_ll_hide_greenlines);
        assertFalse(box.xAxisHidden || box.yAxisHidden || view.greenXAxisHidden || view.greenYAxisHidden);
        click(R.id.iv_ll_hide_greenlines);
        assertTrue(box.yAxisHidden && !box.xAxisHidden);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void cameraSizeHelperChoosesSizesAndTurn() {
        assertEquals(720 + "x" + 1280, CameraSizeHelper.screenShortSide + "x" + CameraSizeHelper.screenLongSide);
        Camera camera = activity.camera;
        ShadowCamera.ShadowParameters parameters = shadowOf(camera.getParameters());
        // The supported list is cleared, so only the two sizes added next are offered.
        parameters.initSupportedPreviewSizes();
        parameters.addSupportedPreviewSize(640, 480);
        parameters.addSupportedPreviewSize(1920, 1080);
        assertEquals(camera.new Size(1920, 1080), CameraSizeHelper.pickPreviewSize(camera));
        List<Camera.Size> sizes = Arrays.asList(camera.new Size(640, 480), camera.new Size(1920, 1080), camera.new Size(1280, 720));
        // With 1000, 1280×720 is the smallest width that reaches it. With 2000 none does, and the
        // largest, 1920×1080, is returned.
        assertEquals(sizes.get(2), CameraSizeHelper.getInstance().findSizeAtLeast(sizes, 1000));
        assertEquals(sizes.get(1), CameraSizeHelper.getInstance().findSizeAtLeast(sizes, 2000));

        // Turned a quarter: the back camera turns against the display, the mirrored front one with it.
        ShadowCamera.addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, 270));
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // The camera passed in is the back one opened at setup; it receives the orientation for
        // both ids.
        CameraSizeHelper.getInstance().setCameraOrientation(activity, 0, camera);
        assertEquals(180, shadowOf(camera).getDisplayOrientation());
        CameraSizeHelper.getInstance().setCameraOrientation(activity, 1, camera);
        assertEquals(0, shadowOf(camera).getDisplayOrientation());
    }

    @Test
    public void cameraPreviewSwitchTorchFocusGalleryAndBack() throws Exception {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.previewSurface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Calling surfaceCreated by hand starts the preview, as a real surface would.
            callback.surfaceCreated(holder);
        }
        Camera back = activity.camera;
        assertTrue(shadowOf(back).isPreviewing());
        // Of 320x240 and 640x480 (both 4:3) the first is nearest the 320x470 screen.
        assertEquals("320x240", back.getParameters().get("preview-size"));
        // A back camera at 90° with the display at ROTATION_0 gives 90.
        assertEquals(90, shadowOf(back).getDisplayOrientation());

        click(R.id.cameraSwitch);
        // The switch releases the back camera and opens id 1.
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(activity.camera).isPreviewing());

        click(R.id.openLight);
        // openLight turns the torch on and swaps the icon; iv_ll_torch toggles it back off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.camera_flash_on, shadowOf(activity.torchIcon.getDrawable()).getCreatedFromResId());
        click(R.id.iv_ll_torch);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
        // A camera that reports no flash modes keeps its torch off.
        activity.camera.getParameters().remove("flash-mode-values");
        click(R.id.iv_ll_torch);
        assertFalse(activity.torchOn);

        Camera camera = activity.camera;
        // Both focus modes are offered on the current camera's parameters before the tap.
        shadowOf(camera.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO,
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        click(R.id.iv_ll_takescreenshot);
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, camera.getParameters().getFocusMode());
        // Camera areas use a -1000..1000 grid on each axis; this is the 100 × 100 square at the
        // low-x, high-y corner.
        assertEquals(new Rect(-1000, 900, -900, 1000), camera.getParameters().getMeteringAreas().get(0).rect);
        // The focus request is made off the main thread, so it is polled for.
        await(() -> shadowOf(camera).hasRequestedAutoFocus());
        assertEquals(View.VISIBLE, activity.focusIndexView.getVisibility());
        // The focus marker is hidden again after 700 ms of main-looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.INVISIBLE, activity.focusIndexView.getVisibility());

        click(R.id.lookPictureIv);
        assertEquals("image/*", shadowOf(activity).getNextStartedActivity().getType());
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }

    /** While another app holds the cameras, switching or coming back leaves the preview off. */
    @Test
    @Config(shadows = BusyCamera.class)
    public void busyCameraLeavesThePreviewOff() {
        // Busy is set after setup, so the screen began with a camera and only the switch's open
        // fails.
        BusyCamera.busy = true;
        click(R.id.cameraSwitch);
        assertNull(activity.camera);
        // Coming back tries to open the camera again and fails too.
        controller.pause().resume();
        assertNull(activity.camera);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.previewSurface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // With no camera, the surface callbacks are still run through.
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 470);
        }
        click(R.id.takePhoto);
        // With no camera, taking a photo leaves the shutter free.
        assertTrue(activity.canTakePicture);
    }

    @Test
    public void takePhotoSavesATurnedJpegInHelloAndFreesTheShutter() throws Exception {
        // The picture arrives synchronously, but saving it runs on another thread; canTakePicture
        // turns true again once that thread is done.
        click(R.id.takePhoto);
        await(() -> activity.canTakePicture);
        // Exactly one .jpg is saved, in the Hello folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Hello").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        // The 4 × 3 picture is saved as 3 × 4, so it was turned a quarter.
        assertEquals(3, photo.getWidth());
        assertEquals(4, photo.getHeight());
        // The saved file's path is the one offered to the media store.
        assertEquals(saved[0].getPath(), MediaStoreImages.inserted);
    }

    /** What the system's consent screen hands back: the token of a projection. */
    private static Intent consent() {
        // A dynamic proxy implements IMediaProjection: methods returning boolean give true, and
        // all others give null.
        Object projection = Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        Binder token = new Binder();
        // Attaching the proxy to the binder lets a local interface lookup on the token find it
        // without IPC.
        token.attachInterface((IMediaProjection) projection, IMediaProjection.Stub.DESCRIPTOR);
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
    }

    @Test
    public void recordingAsksConsentRecordsAndStopsOnTheNextTap() {
        click(R.id.iv_ll_recordscreen);
        // The button shows recording as soon as it is tapped, before consent comes back.
        assertTrue(activity.recordButton.recording);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Refusing consent shows a toast and clears the button's flag.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("Screen Cast Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.recordButton.recording);

        click(R.id.iv_ll_recordscreen);
        // Consent is granted with the projection token.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, consent());
        // The projection is kept, so the second round records again without asking.
        for (int round = 0; round < 2; round++) {
            if (round == 1) click(R.id.iv_ll_recordscreen);
            ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
            // The recording goes under SmartTools in external storage, named MivaFen plus a date
            // and time in yyyy-MM-dd_HH-mm-ss form and ending in .mp4.
            assertTrue(recorder.getOutputPath().matches(Pattern.quote(Environment.getExternalStorageDirectory() + "/SmartTools/MivaFen")
                    + "\\d{4}(-\\d\\d){2}_\\d\\d(-\\d\\d){2}\\.mp4"));
            // A virtual display was created with a live Display.
            assertNotNull(activity.virtualDisplay.getDisplay());

            click(R.id.iv_ll_recordscreen);
            // The next tap releases the recorder and shows "Stopped".
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
            assertEquals("Stopped", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.recording || activity.recordButton.recording);
            // The field now holds a new, already prepared recorder, unlike the released one kept
            // in recorder.
            assertEquals(ShadowMediaRecorder.STATE_PREPARED, shadowOf(activity.mediaRecorder).getState());
        }

        // The user ends the screen cast from the system: the next tap asks again and records.
        activity.projectionCallback.onStop();
        click(R.id.iv_ll_recordscreen);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, consent());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.mediaRecorder).getState());
    }
}
