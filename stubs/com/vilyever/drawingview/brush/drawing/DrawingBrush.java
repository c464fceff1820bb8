/*
 * Stand-in for the vilyever DrawingView library, which no registry serves: a brush holds a colour,
 * a stroke width and an eraser flag, and turns a drag into a path. An eraser paints the canvas
 * colour, or clears strokes on a transparent canvas.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public abstract class DrawingBrush {

    private int color = Color.BLACK;
    private float size = 5;
    private boolean isEraser;

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setIsEraser(boolean isEraser) {
        this.isEraser = isEraser;
    }

    /** A paint fixed at the brush's present state; an eraser paints the canvas colour. */
    public Paint newPaint(int canvasColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size);
        paint.setColor(isEraser ? canvasColor : color);
        if (isEraser && canvasColor >>> 24 == 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /** Sets path to the stroke of a drag from (sx, sy) that has reached (x, y). */
    public abstract void update(Path path, float sx, float sy, float x, float y);
}
