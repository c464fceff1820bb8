package com.valtaza.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of text over a picture, first in the middle, in the text colour; it can be dragged and
 * shows a help box around it unless the box is switched off.
 */
public class TextStickerView extends View {

    private String text;
    private float offsetX;
    private float offsetY;
    private boolean showHelpBox = true;
    private boolean dragging;
    private float lastX;
    private float lastY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(3);
        boxPaint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        this.text = text;
        showHelpBox = true;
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

    private RectF textBounds() {
        Rect r = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), r);
        float cx = getWidth() / 2f + offsetX;
        float cy = getHeight() / 2f + offsetY;
        RectF box = new RectF(cx - r.width() / 2f, cy + r.top, cx + r.width() / 2f, cy + r.bottom);
        box.inset(-10, -10);
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.drawText(text, getWidth() / 2f + offsetX, getHeight() / 2f + offsetY, textPaint);
        if (showHelpBox) {
            canvas.drawRect(textBounds(), boxPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = !TextUtils.isEmpty(text) && textBounds().contains(x, y);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            offsetX += x - lastX;
            offsetY += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        return dragging;
    }
}
