/*
 * Keeps two rectangles in view coordinates: bounds, the picture given to setRatioCropRect, and
 * crop, the frame. ACTION_DOWN decides between a corner drag and a move. Each later MOVE or UP
 * then either resizes the frame through resize, keeping the opposite corner fixed, or offsets it
 * by the finger's step clamped to bounds. onDraw shades everything outside crop and strokes its
 * edge.
 */
package com.valtaza.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop panel over the picture: a frame, free or of a fixed width-to-height ratio, that a drag
 * inside it moves and a drag at a corner resizes, always within the picture.
 */
public class CropImageView extends View {

    private final RectF bounds = new RectF();
    private final RectF crop = new RectF();
    private final Paint shade = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width over height of the frame; any value not above 0 means the frame is free.
     */
    private float ratio = -1;
    /**
     * Corner picked on ACTION_DOWN, numbered as in cornerAt; -1 means the drag moves the frame.
     */
    private int corner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3);
    }

    /** The picture's rectangle in view coordinates; the frame covers all of it. */
    public void setCropRect(RectF rect) {
        setRatioCropRect(rect, -1);
    }

    /** ratio: width / height of the frame, -1 for a free frame; the largest one, centred. */
    public void setRatioCropRect(RectF rect, float ratio) {
        if (rect == null) {
            return;
        }
        this.ratio = ratio;
        bounds.set(rect);
        crop.set(rect);
        // Takes the widest frame of that ratio, then the tallest if that is too high. In 400 x 300
        // bounds a ratio of 1 first gives a height of 400, too tall, so the frame is 300 x 300; a
        // ratio of 16 / 9 gives 400 x 225.
        if (ratio > 0) {
            float w = bounds.width();
            float h = w / ratio;
            if (h > bounds.height()) {
                h = bounds.height();
                w = h * ratio;
            }
            crop.set(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2);
        }
        invalidate();
    }

    /** A copy of the frame in view coordinates. */
    public RectF getCropRect() {
        return new RectF(crop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                // Returning true on ACTION_DOWN is what makes the later MOVE and UP events of the
                // gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
            // UP is handled like MOVE so that the last step of the drag is applied too.
            case MotionEvent.ACTION_UP:
                if (corner >= 0) {
                    resize(x, y);
                } else if (crop.contains(lastX, lastY)) {
                    // The step is clamped so no edge leaves bounds: with crop.right at 390,
                    // bounds.right at 400 and a 30 px drag to the right, dx is 10.
                    float dx = Math.max(bounds.left - crop.left, Math.min(bounds.right - crop.right, x - lastX));
                    float dy = Math.max(bounds.top - crop.top, Math.min(bounds.bottom - crop.bottom, y - lastY));
                    crop.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        // Within 24 dp of a corner in each direction counts as touching it; where corners overlap
        // on a small frame, the lower number wins.
        float touch = 24 * getResources().getDisplayMetrics().density;
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < touch && Math.abs(y - corners[i][1]) < touch) {
                return i;
            }
        }
        return -1;
    }

    private void resize(float x, float y) {
        float min = 32 * getResources().getDisplayMetrics().density;
        // The corner opposite the dragged one stays where it is.
        float fx = corner == 0 || corner == 3 ? crop.right : crop.left;
        float fy = corner == 0 || corner == 1 ? crop.bottom : crop.top;
        // abs means a finger past the fixed corner still gives a size but never flips the frame to
        // the other side.
        float w = Math.max(min, Math.abs(x - fx));
        float h = Math.max(min, Math.abs(y - fy));
        float maxW = corner == 0 || corner == 3 ? fx - bounds.left : bounds.right - fx;
        float maxH = corner == 0 || corner == 1 ? fy - bounds.top : bounds.bottom - fy;
        // The limit to bounds is applied after the 32 dp minimum, so at the picture's edge the
        // frame can end up smaller than the minimum.
        w = Math.min(w, maxW);
        h = Math.min(h, maxH);
        if (ratio > 0) {
            // The frame is cut to fit the ratio: with ratio 2, width 200 and height 150, h becomes
            // 100 and w stays 200.
            h = Math.min(h, w / ratio);
            w = h * ratio;
        }
        float left = corner == 0 || corner == 3 ? fx - w : fx;
        float top = corner == 0 || corner == 1 ? fy - h : fy;
        crop.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The four shade strips do not overlap, so the translucent shade has the same darkness
        // everywhere outside the frame.
        canvas.drawRect(0, 0, getWidth(), crop.top, shade);
        canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, shade);
        canvas.drawRect(crop, frame);
    }
}
