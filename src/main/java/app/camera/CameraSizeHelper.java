package app.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.util.List;

/**
 * Screen measures and camera sizes for the camera screens: the preview size nearest the screen's
 * aspect, a picture size, and the preview's turn to the display.
 */
public class CameraSizeHelper {

    public static int screenShortSide;
    public static int screenLongSide;
    public static CameraSizeHelper instance;

    public static CameraSizeHelper getInstance() {
        if (instance == null) {
            instance = new CameraSizeHelper();
        }
        return instance;
    }

    public static void measureScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenShortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenLongSide = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Camera sizes are landscape, so each width:height is set against the screen's long:short
     * side; on a tie the first listed wins.
     */
    public static Camera.Size pickPreviewSize(Camera camera) {
        double screenAspect = (double) screenLongSide / screenShortSide;
        Camera.Size best = null;
        for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
            if (best == null || Math.abs((double) size.width / size.height - screenAspect)
                    < Math.abs((double) best.width / best.height - screenAspect)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * The narrowest size at least minWidth wide, else the widest.
     */
    public Camera.Size findSizeAtLeast(List<Camera.Size> sizes, int minWidth) {
        Camera.Size atLeast = null;
        Camera.Size widest = null;
        for (Camera.Size size : sizes) {
            if (size.width >= minWidth && (atLeast == null || size.width < atLeast.width)) {
                atLeast = size;
            }
            if (widest == null || size.width > widest.width) {
                widest = size;
            }
        }
        return atLeast != null ? atLeast : widest;
    }

    /**
     * A front camera's preview is mirrored, so its turn is taken the other way.
     */
    public void setCameraOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }
}
