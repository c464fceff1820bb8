/*
 * Draws the image as AppCompatImageView does, then tiles the watermark text over it in rows on a
 * canvas turned about the view's centre. Each setter only stores its value, or changes the paint,
 * and calls invalidate, so every change shows on the next onDraw. The text size is kept in the
 * paint itself, not in a field.
 */
package com.valtaza.customview.img;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a text watermark repeated over it, written slanting, level or upright, in a
 * colour, alpha and size of its own.
 */
public class StkWatermarkImgView extends AppCompatImageView {

    /** How the watermark lines run. */
    public enum WatermarkStyle {
        ZUO_XIE, HORIZONTAL, VERTICAL
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WatermarkStyle style = WatermarkStyle.ZUO_XIE;
    private String text;
    private int textColor = Color.WHITE;
    private int textAlpha = 255;

    public StkWatermarkImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default size is 16 dp: at density 2 the text is 32 px high.
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setStyle(WatermarkStyle style) {
        this.style = style;
        invalidate();
    }

    public void setWatermarkText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /** 0 (clear) to 255 (opaque). */
    public void setTextAlpha(int alpha) {
        textAlpha = alpha;
        invalidate();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no text or a size of 0, stepY below would be 0 and the row loop would never
        // advance.
        if (TextUtils.isEmpty(text) || paint.getTextSize() <= 0) {
            return;
        }
        paint.setColor(textColor);
        // Alpha is set after the colour because setColor also replaces the paint's alpha with the
        // colour's own.
        paint.setAlpha(textAlpha);
        int w = getWidth();
        int h = getHeight();
        // ZUO_XIE turns the rows by -30 degrees, VERTICAL by 90 and HORIZONTAL not at all.
        float angle = style == WatermarkStyle.ZUO_XIE ? -30 : style == WatermarkStyle.VERTICAL ? 90 : 0;
        // Each copy is followed by a gap of two text heights, and rows are four text heights
        // apart, so at a 32 px size stepY is 128 px.
        float stepX = paint.measureText(text) + paint.getTextSize() * 2;
        float stepY = paint.getTextSize() * 4;
        // Rotated about the centre, the area to cover is the view's diagonal square.
        float half = (float) Math.hypot(w, h) / 2;
        canvas.save();
        canvas.rotate(angle, w / 2f, h / 2f);
        // For a 300 x 400 view the diagonal is 500, so both loops run from the centre minus 250 to
        // the centre plus 250 and cover the view at any angle.
        for (float y = h / 2f - half; y < h / 2f + half; y += stepY) {
            for (float x = w / 2f - half; x < w / 2f + half; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }
}
