package app.core;

import android.hardware.Camera;

import mivafen.smarttools.MivaFen;

/**
 * Runs an autofocus of the laser level's open camera off the UI thread; constructing it starts it.
 */
public class CameraFocusThread extends Thread {

    public final Camera camera;

    public CameraFocusThread(MivaFen activity) {
        this(activity.camera);
    }

    public CameraFocusThread(Camera camera) {
        this.camera = camera;
        start();
    }

    @Override
    public void run() {
        camera.autoFocus(null);
    }
}
