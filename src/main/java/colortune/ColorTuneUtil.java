/*
 * Builds one colour matrix from saturation, brightness and contrast, then applies it pixel by
 * pixel to a new ARGB_8888 bitmap, leaving the source untouched. adjust composes the matrix;
 * applyMatrix does the per-pixel arithmetic and clamps each channel to 0..255.
 */
package colortune;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Brightness, saturation and contrast applied to a copy of a picture.
 */
public class ColorTuneUtil {

    /**
     * brightness and saturation: factors, 1 for none; contrast: -1 to 1, 0 for none. Returns a
     * new bitmap, or null when there is no picture.
     */
    public static Bitmap adjust(Bitmap src, float brightness, float saturation, float contrast) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // Contrast becomes a scale c around mid-grey: contrast 0.5 with brightness 1 gives c = 1.5
        // and offset = (1 - 1.5) * 128 = -64, so 128 stays 128 while 200 becomes 300 - 64 = 236.
        float c = contrast + 1;
        float offset = (1 - c) * 128;
        ColorMatrix tune = new ColorMatrix(new float[]{
                c * brightness, 0, 0, 0, offset,
                0, c * brightness, 0, 0, offset,
                0, 0, c * brightness, 0, offset,
                0, 0, 0, 1, 0});
        // postConcat applies tune after saturation, so the grey mix is taken from the original
        // colours and then scaled and offset.
        matrix.postConcat(tune);
        return applyMatrix(src, matrix.getArray());
    }

    /** A copy of src with the 4x5 colour matrix m applied to each pixel. */
    public static Bitmap applyMatrix(Bitmap src, float[] m) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha uses the unsigned shift, so it stays within 0..255 without a mask; the colour
            // channels are masked instead.
            int a = p >>> 24, r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
