/*
 * request first checks each permission itself. Only when one is missing does it register a
 * one-shot launcher and start the system request. It then turns the result map into exactly one of
 * the two callbacks.
 */
package common.main.base.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks runtime permissions and answers through a Callback: at once when all are granted,
 * otherwise once the user has answered the system's request.
 */
public class PermissionUtils {

    /**
     * Location, which the measure and satellite screens need.
     */
    public static final String[] PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static void request(FragmentActivity activity, String[] permissions, PermissionGroup group, Callback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            // Any permission not granted clears the flag; an empty array stays granted and calls
            // onGranted at once.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        // Registered without a lifecycle owner, so that a request can start from a click at any
        // time; it unregisters itself once answered.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The key comes from the group, so requests of the same group share one key.
        launcher[0] = activity.getActivityResultRegistry().register("PermissionUtils_" + group.name(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    // Granted only when the map is non-empty and holds no false, so an empty
                    // result counts as denied.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                });
        launcher[0].launch(permissions);
    }
}
