/*
 * Keeps the drawable fitted and centred through an image matrix that fit() rebuilds whenever the
 * bitmap, the layout or the display type changes. getImageViewMatrix and getBitmapRect read that
 * matrix back, so callers can map between picture pixels and view coordinates.
 */
package com.valtaza.imgedit.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that places its picture by a matrix: fitted into the view and centred. The
 * matrix maps picture pixels to view coordinates.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType {
        /** The picture as large as fits in the view. */
        FIT_TO_SCREEN,
        /** The picture fitted only when it is larger than the view. */
        FIT_IF_BIGGER
    }

    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    private boolean scaleEnabled = true;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is what makes the view draw with the matrix that fit() sets.
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        fit();
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // Before layout, or without a picture, there is nothing to fit, and an intrinsic width of
        // 0 or less would break the division below.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The smaller ratio fits the whole picture: 1000 x 500 in a 400 x 400 view gives min(0.4,
        // 0.8) = 0.4, so 400 x 200.
        float scale = Math.min(w / dw, h / dh);
        if (displayType == DisplayType.FIT_IF_BIGGER) {
            // Capping at 1 keeps small pictures at their own size: 200 x 100 in a 400 x 400 view
            // would scale by 2 but stays at 1.
            scale = Math.min(scale, 1f);
        }
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        // Centres the scaled picture; for the 400 x 200 case above the offset is (0, 100).
        m.postTranslate((w - dw * scale) / 2, (h - dh * scale) / 2);
        setImageMatrix(m);
    }

    /** A copy of the matrix that places the picture in the view. */
    public Matrix getImageViewMatrix() {
        return new Matrix(getImageMatrix());
    }

    /** Where the picture lies in the view, or null without a picture. */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }
}
