/*
 * getFilters lists the filter matrices by index, and setColorMatrix draws a bitmap through one of
 * them into a new ARGB_8888 bitmap of the same size.
 */
package com.valtaza.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Colour filters for a poster's pictures, each a 4x5 colour matrix; null is the picture as it is.
 */
public class ColorFilter {

    /** In order: none, grey, warm, cool (the names are R.array.poster_filter_names). */
    public static List<float[]> getFilters() {
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        // Each row of a matrix gives one output channel (red, green, blue, alpha) from the input's
        // four channels plus an offset in 0 to 255. The warm matrix turns a red of 100 into 1.2 *
        // 100 + 20 = 140 and a blue of 100 into 80.
        return new ArrayList<>(Arrays.asList(
                null,
                grey.getArray(),
                new float[]{1.2f, 0, 0, 0, 20, 0, 1, 0, 0, 0, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0},
                new float[]{0.8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 20, 0, 0, 0, 1, 0}));
    }

    /** A copy of bitmap drawn through the matrix; the original is recycled if recycle is set. */
    public static Bitmap setColorMatrix(Bitmap bitmap, float[] matrix, boolean recycle) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        // With recycle set, the bitmap passed in can no longer be drawn after this call.
        if (recycle) {
            bitmap.recycle();
        }
        return out;
    }
}
