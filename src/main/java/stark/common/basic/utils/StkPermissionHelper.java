/*
 * A helper is built by permission(...) or reqManageExternalStoragePermission(), given a callback
 * with callback(...), then started with request(). The constructor turns the given names into the
 * platform permissions to ask for. request either checks all-files access and opens its settings
 * screen, or asks for the list through PermissionUtils and maps the answer onto ACallback.
 */
package stark.common.basic.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks for permissions and reports the answer to an ACallback. The stark.permission.ACCESS_*
 * names stand for the platform's media and storage permissions of the running Android version.
 */
public class StkPermissionHelper {

    /**
     * These are the platform permission names request asks for; they go unused when
     * manageExternalStorage is true.
     */
    private final List<String> permissions = new ArrayList<>();
    /**
     * True only on Android 11 and later, and only through reqManageExternalStoragePermission, so
     * isExternalStorageManager is never reached on older versions.
     */
    private final boolean manageExternalStorage;
    private ACallback callback;

    private StkPermissionHelper(boolean manageExternalStorage, String... names) {
        this.manageExternalStorage = manageExternalStorage;
        // From Android 13 (TIRAMISU) reading is split into per-media permissions; older versions
        // get the storage read and write pair instead.
        boolean media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        for (String name : names) {
            switch (name) {
                case "stark.permission.ACCESS_AUDIO":
                    addStorage(media, Manifest.permission.READ_MEDIA_AUDIO);
                    break;
                case "stark.permission.ACCESS_IMAGE_VIDEO":
                    addStorage(media, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                    break;
                case "stark.permission.ACCESS_ALL_MEDIA":
                    addStorage(media, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO);
                    break;
                default:
                    // Any other name, such as Manifest.permission.CAMERA, passes through
                    // unchanged.
                    permissions.add(name);
            }
        }
    }

    private void addStorage(boolean media, String... mediaPermissions) {
        if (media) {
            Collections.addAll(permissions, mediaPermissions);
        } else if (!permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public static StkPermissionHelper permission(String... names) {
        return new StkPermissionHelper(false, names);
    }

    /** All-files access from Android 11 on; the storage permissions before it. */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Why the permissions are needed; the system's own request dialog shows no such text. */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * A callback must be set before this, since both branches call it without a null check.
     */
    public void request() {
        if (manageExternalStorage) {
            if (Environment.isExternalStorageManager()) {
                callback.onGranted();
            } else {
                // The user grants it in the system settings; the app asks again on its next try.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + Utils.getApp().getPackageName()));
                Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // This reports a denial that isn't permanent right away, without waiting for the
                // settings screen to return.
                callback.onDenied(false);
            }
            return;
        }
        PermissionUtils.permission(permissions.toArray(new String[0]))
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    if (isAllGranted) {
                        callback.onGranted();
                    } else {
                        // isForever is true when any permission was denied for good, even if the
                        // others were only denied this time.
                        callback.onDenied(!deniedForever.isEmpty());
                    }
                })
                .request();
    }

    public abstract static class ACallback {
        public void onGranted() {
        }

        /** isForever: the user chose not to be asked again. */
        public void onDenied(boolean isForever) {
        }
    }
}
