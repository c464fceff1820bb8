/*
 * Maps a filter position to a 4 x 5 colour matrix and has ColorTuneUtil apply it. The result's
 * pixels are then copied back into the caller's bitmap, which is why that bitmap must be mutable.
 * Position 0, or any unknown position, returns before anything is done.
 */
package com.valtaza.imgedit.fliter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import colortune.ColorTuneUtil;

/**
 * The photo editor's twelve filters, in the order of R.array.filters, applied in place.
 */
public class PhotoProcessing {

    /** Applies filter pos (0 leaves the picture as it is) to bitmap, which must be mutable. */
    public static void filterPhoto(Bitmap bitmap, int pos) {
        float[] m = matrix(pos);
        if (m == null) {
            return;
        }
        Bitmap out = ColorTuneUtil.applyMatrix(bitmap, m);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copying the pixels back keeps the caller's bitmap object and changes only its content.
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static float[] matrix(int pos) {
        ColorMatrix cm = new ColorMatrix();
        switch (pos) {
            case 1: // black and white
                cm.setSaturation(0);
                break;
            case 2: // dream: purple cast
                return tint(1.1f, 0.85f, 1.2f, 10);
            case 3: // old photo
                return new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0};
            case 4: // dark
                return tint(0.7f, 0.7f, 0.7f, 0);
            case 5: // faded
                return tint(0.8f, 0.8f, 0.8f, 40);
            case 6: // warm
                return tint(1.2f, 1.0f, 0.8f, 0);
            case 7: // cold grey
                cm.setSaturation(0.4f);
                // postConcat makes the tint apply after the partial desaturation.
                cm.postConcat(new ColorMatrix(tint(0.9f, 1.0f, 1.15f, 0)));
                break;
            case 8: // green
                return tint(0.8f, 1.25f, 0.8f, 0);
            case 9: // blue
                return tint(0.8f, 0.8f, 1.25f, 0);
            case 10: // red
                return tint(1.25f, 0.8f, 0.8f, 0);
            case 11: // yellow
                return tint(1.2f, 1.2f, 0.7f, 0);
            default:
                return null;
        }
        return cm.getArray();
    }

    /**
     * Scales red, green and blue by r, g and b, adds offset to each and leaves alpha alone: with
     * 0.8 and 40, a channel of 200 stays 200 and one of 100 becomes 120.
     */
    private static float[] tint(float r, float g, float b, float offset) {
        return new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0};
    }
}
