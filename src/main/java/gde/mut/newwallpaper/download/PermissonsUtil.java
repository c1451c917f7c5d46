package gde.mut.newwallpaper.download;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the storage permissions that downloads need.
 */
public class PermissonsUtil {
    private static final int REQUEST_CODE = 1002;

    public String[] getAppNedPermissonsArray() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Asks for those of permissions not yet granted; when all are granted already, onGranted (may
     * be null) runs at once.
     */
    public void requestPermisson(Activity activity, String[] permissions, Runnable onGranted) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        } else if (onGranted != null) {
            onGranted.run();
        }
    }
}
