/*
 * Manages APK exports in a folder under the app's files path, preferring external storage. export
 * copies the installed APK there, replacing any earlier copy of the same package, and posts an add
 * event to the listeners on the main thread; delExport deletes a file and posts a delete event.
 * getExportInfos rebuilds records from the folder contents, so apart from the listener list, the
 * folder is the only state.
 */
package com.valtaza.apkextract.lib.model;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies an installed app's APK into the export folder as "<package name>.apk", lists and deletes
 * the exported files, and tells its listeners of each change on the main thread.
 */
public class AeExporter {

    public interface ExportListener {
        void onAddExportInfo(AeExportInfo exportInfo);

        void onDelExportInfo(AeExportInfo exportInfo);
    }

    private static final String SUFFIX = ".apk";
    private static AeExporter sInstance;
    private final List<ExportListener> mListeners = new ArrayList<>();

    public static synchronized AeExporter getInstance() {
        if (sInstance == null) {
            sInstance = new AeExporter();
        }
        return sInstance;
    }

    public static String getExportRootDir() {
        return PathUtils.getFilesPathExternalFirst() + "/apkExport";
    }

    public static String getExportFileName(String packageName) {
        return packageName + SUFFIX;
    }

    public boolean isExportExist(String packageName) {
        return new File(getExportRootDir(), getExportFileName(packageName)).isFile();
    }

    /** Replaces an earlier export of the same package. False when the app's APK can't be read. */
    public boolean export(String packageName) {
        String apkPath = AppUtils.getAppPath(packageName);
        // Any failure to locate the installed APK returns false before a file is touched.
        if (apkPath == null || apkPath.isEmpty() || !new File(apkPath).isFile()) {
            return false;
        }
        File dest = new File(getExportRootDir(), getExportFileName(packageName));
        try {
            // The mkdirs result is ignored; if the folder can't be made, Files.copy throws and the
            // catch below handles it.
            dest.getParentFile().mkdirs();
            Files.copy(new File(apkPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Deletes a partly written copy, so a failed export leaves no file for the package.
            dest.delete();
            return false;
        }
        AeExportInfo info = toInfo(dest);
        ThreadUtils.runOnUiThread(() -> {
            // A copy of the list is iterated so a listener may remove itself during the callback.
            for (ExportListener listener : new ArrayList<>(mListeners)) {
                listener.onAddExportInfo(info);
            }
        });
        return true;
    }

    /** The exported files, newest first. */
    public List<AeExportInfo> getExportInfos() {
        List<AeExportInfo> infos = new ArrayList<>();
        // Only names ending in .apk are listed; listFiles gives null when the folder does not
        // exist or can't be read, which yields an empty list.
        File[] files = new File(getExportRootDir()).listFiles((dir, name) -> name.endsWith(SUFFIX));
        if (files == null) {
            return infos;
        }
        // Newest first: f2 sorts before f1 when f2 was modified later.
        java.util.Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
        for (File file : files) {
            infos.add(toInfo(file));
        }
        return infos;
    }

    public void delExport(AeExportInfo info) {
        // A failed delete sends no event, so listeners keep showing the file.
        if (!new File(info.exportFilePath).delete()) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            for (ExportListener listener : new ArrayList<>(mListeners)) {
                listener.onDelExportInfo(info);
            }
        });
    }

    public void addListener(ExportListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void delListener(ExportListener listener) {
        mListeners.remove(listener);
    }

    private static AeExportInfo toInfo(File file) {
        AeExportInfo info = new AeExportInfo();
        String name = file.getName();
        // Strips the four-character .apk suffix, so com.example.app.apk gives com.example.app.
        info.packageName = name.substring(0, name.length() - SUFFIX.length());
        String appName = AppUtils.getAppName(info.packageName);
        // The app may have been uninstalled since; its package name stands for it then.
        info.appName = appName == null || appName.isEmpty() ? info.packageName : appName;
        info.exportFilePath = file.getPath();
        return info;
    }
}
