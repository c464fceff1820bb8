/*
 * Lists installed packages whose application flags lack FLAG_SYSTEM, and shares an app's APK file
 * through IntentUtil.
 */
package com.valtaza.apkextract.lib.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IntentUtil;

/**
 * The installed apps: which are not part of the system, and sharing an app's APK.
 */
public class AeUtil {

    public static List<String> getNoSystemInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        // Flags 0 asks for no extra package details; only packageName and applicationInfo are
        // used.
        for (PackageInfo info : Utils.getApp().getPackageManager().getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Packages without application info are skipped, and updated system apps keep
            // FLAG_SYSTEM, so they are excluded too.
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    public static void shareInstalledApk(String packageName) {
        IntentUtil.shareFile(Utils.getApp(), AppUtils.getAppPath(packageName));
    }
}
