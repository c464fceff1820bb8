/*
 * Stand-in for the cartoon library's cartoon model, which can't be had here: applying it leaves
 * the picture as it was given, and saving writes that picture as a PNG to the album and the app's
 * myImage folder.
 */
package com.valtaza.cartoonutil.lib;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.valtaza.cartoonutil.lib.view.CartoonImageView;

public class CartoonsController extends BaseController {

    public CartoonsController(Context context, CartoonImageView view) {
        super(context, view);
    }

    public void applyCartoonsModel(ApplyCallback callback) {
        apply(callback);
    }

    /** aspectRatio: width / height of the picture to save. */
    public void save(float aspectRatio, SaveCallback callback) {
        Bitmap bitmap = view == null ? null : view.getImageSrc();
        if (bitmap == null) {
            return;
        }
        String path = PathUtils.getFilesPathExternalFirst() + "/myImage/" + System.currentTimeMillis() + ".png";
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
        callback.onSaved(path);
    }
}
