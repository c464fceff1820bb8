/*
 * Stand-in for the cartoon library's picture helper: opens a picture by its path.
 */
package com.valtaza.cartoonutil.lib.utils;

import com.blankj.utilcode.util.Utils;

import java.io.FileInputStream;
import java.io.InputStream;

public class ImgUtil {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** The picture at path, from the app's assets when asset is true; null if it can't be read. */
        public InputStream openInputStream(String path, boolean asset) {
            try {
                return asset ? Utils.getApp().getAssets().open(path) : new FileInputStream(path);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
