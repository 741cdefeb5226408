package app.ads;

import android.hardware.Camera;

import mivafen.smarttools.Activity.SmartMeasureActivity;

/**
 * Runs an autofocus of the measuring screen's open camera off the UI thread; constructing it
 * starts it.
 */
public class AutoFocusThread extends Thread {

    public final Camera camera;

    public AutoFocusThread(SmartMeasureActivity activity) {
        camera = activity.camera;
        start();
    }

    @Override
    public void run() {
        camera.autoFocus(null);
    }
}
