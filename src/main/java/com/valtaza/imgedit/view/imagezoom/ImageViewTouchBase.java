package com.valtaza.imgedit.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that places its picture by a matrix: FIT_TO_SCREEN scales it to fit the view and
 * centres it. getImageViewMatrix maps picture pixels to view coordinates.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType {
        NONE, FIT_TO_SCREEN
    }

    private DisplayType mDisplayType = DisplayType.NONE;
    private boolean mScaleEnabled = true;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        updateMatrix();
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public Matrix getImageViewMatrix() {
        return new Matrix(getImageMatrix());
    }

    /** The picture's bounds in view coordinates, or null without a picture. */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        Matrix m = new Matrix();
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && mDisplayType == DisplayType.FIT_TO_SCREEN) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            float scale = Math.min(w / dw, h / dh);
            m.setScale(scale, scale);
            m.postTranslate((w - dw * scale) / 2, (h - dh * scale) / 2);
        }
        setImageMatrix(m);
    }
}
