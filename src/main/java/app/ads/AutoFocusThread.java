package app.ads;

import app.core.CameraFocusThread;

import mivafen.smarttools.Activity.SmartMeasureActivity;

/**
 * Runs an autofocus of the measuring screen's open camera off the UI thread; constructing it
 * starts it.
 */
public class AutoFocusThread extends CameraFocusThread {

    public AutoFocusThread(SmartMeasureActivity activity) {
        super(activity.camera);
    }
}
