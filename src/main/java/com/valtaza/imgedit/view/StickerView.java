/*
 * Keeps bitmaps and places as parallel lists, where index i of one matches index i of the other,
 * and current is the index of the selected sticker or -1. onDraw paints the stickers in list
 * order, so later ones lie on top. onTouchEvent searches from the end, so a touch picks the top
 * sticker and drags it.
 */
package com.valtaza.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers over a picture: each added sticker appears in the middle, a third of the view wide,
 * and can be dragged. The sticker touched last gets a help box unless the box is switched off.
 */
public class StickerView extends View {

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<RectF> places = new ArrayList<>();
    private int current = -1;
    private boolean showHelpTool = true;
    private float lastX;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(3);
        boxPaint.setColor(Color.WHITE);
    }

    public void addSticker(Bitmap bitmap) {
        // Before layout the width is 0, so the sticker keeps its own size and its centre lands at
        // 0, 0. In a 900 px wide view a 200 x 100 bitmap becomes 300 x 150.
        float w = getWidth() > 0 ? getWidth() / 3f : bitmap.getWidth();
        float h = w * bitmap.getHeight() / bitmap.getWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bitmaps.add(bitmap);
        places.add(new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
        // A new sticker is selected and its box shown, even if the box had been switched off.
        current = bitmaps.size() - 1;
        showHelpTool = true;
        invalidate();
    }

    public void clearSticker() {
        bitmaps.clear();
        places.clear();
        current = -1;
        invalidate();
    }

    public void setShowHelpToolFlag(boolean show) {
        showHelpTool = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), null, places.get(i), paint);
        }
        if (showHelpTool && current >= 0) {
            canvas.drawRect(places.get(current), boxPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            current = -1;
            for (int i = places.size() - 1; i >= 0; i--) {
                if (places.get(i).contains(x, y)) {
                    current = i;
                    showHelpTool = true;
                    break;
                }
            }
            // A touch outside every sticker clears the selection, which hides the box.
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && current >= 0) {
            places.get(current).offset(x - lastX, y - lastY);
            invalidate();
        }
        // The last point is updated on every event, so each MOVE shifts the sticker only by the
        // step since the previous event.
        lastX = x;
        lastY = y;
        // Returns false on a DOWN that hits no sticker, so the rest of that gesture is not
        // delivered to this view.
        return current >= 0;
    }
}
