package mivafen.smarttools;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** A phone's camera that, while another app holds it, fails to open, as Camera.open does there. */
@Implements(Camera.class)
public class BusyCamera extends ShadowCamera {

    public static boolean busy;

    @Implementation
    protected static Camera open(int cameraId) {
        if (busy) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open(cameraId);
    }
}
