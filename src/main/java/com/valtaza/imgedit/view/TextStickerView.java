/*
 * Draws one line of text around a centre point and lets a finger drag it. The public fields
 * layoutX, layoutY, textScale and rotateAngle hold the placement that onDraw hands to drawText.
 * onSizeChanged and resetView set the centre, and onTouchEvent moves it. A null or empty text
 * draws nothing and lets touches pass through.
 */
package com.valtaza.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text sticker over the picture: one line of text centred at (layoutX, layoutY) in view
 * coordinates, scaled by textScale and turned by rotateAngle degrees; a drag moves it.
 */
public class TextStickerView extends View {

    public float layoutX;
    public float layoutY;
    public float textScale = 1f;
    public float rotateAngle;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint();
    private String text;
    private boolean showHelpBox = true;
    private float lastX;
    private float lastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 28 density-independent pixels are turned into screen pixels, so on a density of 2 the
        // text size is 56 px.
        textPaint.setTextSize(28 * getResources().getDisplayMetrics().density);
        // Centre alignment makes the x given to drawText the middle of the line, not its left end.
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setShowHelpBox(boolean show) {
        showHelpBox = show;
        invalidate();
    }

    public void clearText() {
        text = null;
        invalidate();
    }

    /** Back to the middle of the view, unscaled and level. */
    public void resetView() {
        layoutX = getWidth() / 2f;
        layoutY = getHeight() / 2f;
        textScale = 1f;
        rotateAngle = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The text keeps its place relative to the view's size; at first it is in the middle.
        layoutX = oldw > 0 ? layoutX * w / oldw : w / 2f;
        // Example: a centre at y 300 in a view 600 high stays at half height, 450, when the view
        // grows to 900.
        layoutY = oldh > 0 ? layoutY * h / oldh : h / 2f;
    }

    /** Draws the text centred at (x, y) of canvas, scaled and turned as given. */
    public void drawText(Canvas canvas, float x, float y, float scale, float angle) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.save();
        // Rotation and scaling share the pivot (x, y), so the text turns and grows about its own
        // centre, and that centre stays put.
        canvas.rotate(angle, x, y);
        canvas.scale(scale, scale, x, y);
        // Lowering the baseline by half of ascent plus descent centres the glyphs on y: with an
        // ascent of -30 and a descent of 8, the baseline goes to y + 11.
        canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, textPaint);
        if (showHelpBox) {
            Rect r = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), r);
            // The box is drawn inside the same rotate and scale as the text, so it turns with it.
            // It is the text's bounds grown by 8 px on each side and centred on (x, y).
            canvas.drawRect(x - r.width() / 2f - 8, y - r.height() / 2f - 8, x + r.width() / 2f + 8, y + r.height() / 2f + 8, boxPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas, layoutX, layoutY, textScale, rotateAngle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // A down only records where the finger is; every later event of the gesture, the lift
        // included, adds the finger's travel since the last event to the centre.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            layoutX += event.getX() - lastX;
            layoutY += event.getY() - lastY;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Taking the down is what keeps the rest of the gesture coming to this view.
        return true;
    }
}
