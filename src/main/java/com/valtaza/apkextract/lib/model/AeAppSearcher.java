/*
 * Runs name searches over non-system installed apps on one background thread and delivers the
 * results on the main thread. Each search takes a new id, and its result is delivered only if that
 * id is still the newest when it reaches the main thread, so rapid queries show just the last one.
 * release bumps the id and drops the executor; the next search creates a new one.
 */
package com.valtaza.apkextract.lib.model;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Searches the installed non-system apps by name, ignoring case, off the main thread. Only the
 * latest search reports, on the main thread; an empty text finds nothing.
 */
public class AeAppSearcher {

    public interface SearchListener {
        void onFound(List<String> packageNames);
    }

    private static AeAppSearcher sInstance;
    private ExecutorService mExecutor;
    private int mSearchId;

    public static synchronized AeAppSearcher getInstance() {
        if (sInstance == null) {
            sInstance = new AeAppSearcher();
        }
        return sInstance;
    }

    public synchronized void search(String text, SearchListener listener) {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        // Incremented under the lock; earlier queued searches still run, but isLatest drops their
        // results.
        int id = ++mSearchId;
        // The key is trimmed and lower-cased once, so a text of only spaces becomes empty and the
        // search reports an empty list.
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        mExecutor.execute(() -> {
            List<String> found = new ArrayList<>();
            if (!key.isEmpty()) {
                for (String packageName : AeUtil.getNoSystemInstalledPackageNames()) {
                    String name = AppUtils.getAppName(packageName);
                    if (name != null && name.toLowerCase(Locale.ROOT).contains(key)) {
                        found.add(packageName);
                    }
                }
            }
            ThreadUtils.runOnUiThread(() -> {
                if (isLatest(id)) {
                    listener.onFound(found);
                }
            });
        });
    }

    /** Stops searching; a search still running reports nothing. */
    public synchronized void release() {
        mSearchId++;
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private synchronized boolean isLatest(int id) {
        return id == mSearchId;
    }
}
