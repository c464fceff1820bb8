/*
 * Stores the collected package names as one comma-joined string in SharedPreferences and rebuilds
 * the list from it on every read. Add and delete each read the stored list, change it, write it
 * back and then notify a copy of the listener list, so a listener may unregister during its
 * callback. Nothing but the listeners is held in memory.
 */
package com.valtaza.apkextract.lib.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collected apps, by package name in the order they were collected. They are kept in
 * SharedPreferences, so they last across restarts; listeners hear of each add and delete.
 */
public class AeCollectManager {

    public interface CollectListener {
        void onAdd(String packageName);

        void onDel(String packageName);
    }

    private static final String SP_NAME = "ae_collect";
    private static final String KEY_PACKAGES = "packages";
    private static AeCollectManager sInstance;
    private final List<CollectListener> mListeners = new ArrayList<>();

    public static synchronized AeCollectManager getInstance() {
        if (sInstance == null) {
            sInstance = new AeCollectManager();
        }
        return sInstance;
    }

    /** A new list on each call. */
    public List<String> getCollectPackageNames() {
        String saved = SPUtils.getInstance(SP_NAME).getString(KEY_PACKAGES, "");
        // An empty stored string gives an empty list rather than one blank entry; "a,b" gives [a,
        // b].
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    public boolean isPackageCollected(String packageName) {
        return getCollectPackageNames().contains(packageName);
    }

    public void addPackageName(String packageName) {
        List<String> names = getCollectPackageNames();
        // A duplicate is ignored and sends no event.
        if (names.contains(packageName)) {
            return;
        }
        names.add(packageName);
        save(names);
        for (CollectListener listener : new ArrayList<>(mListeners)) {
            listener.onAdd(packageName);
        }
    }

    public void delPackageName(String packageName) {
        List<String> names = getCollectPackageNames();
        // Nothing is written and no event is sent when the name was not collected.
        if (!names.remove(packageName)) {
            return;
        }
        save(names);
        for (CollectListener listener : new ArrayList<>(mListeners)) {
            listener.onDel(packageName);
        }
    }

    public void addListener(CollectListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void delListener(CollectListener listener) {
        mListeners.remove(listener);
    }

    private static void save(List<String> names) {
        // The true flag makes SPUtils commit synchronously, so a read right after sees the new
        // list.
        SPUtils.getInstance(SP_NAME).put(KEY_PACKAGES, TextUtils.join(",", names), true);
    }
}
