package app.camera;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and answers through a callback: at once when every permission is
 * already held, else when the activity forwards its onRequestPermissionsResult.
 */
public class PermissionHelper {

    public int requestCode;
    public PermissionCallback callback;

    public void requestPermissions(Activity activity, int requestCode, PermissionCallback callback, String... permissions) {
        this.requestCode = requestCode;
        this.callback = callback;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        callback.onGranted();
    }

    /**
     * Answers the pending request: onGranted when every permission was granted, onDenied
     * otherwise, and also for an empty result, as from an interrupted request.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
