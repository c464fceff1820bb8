/*
 * Stand-in for the vilyever DrawingView library, which no registry serves: a white canvas that
 * draws each drag with the brush it holds, and keeps the strokes for undo and redo. A view given a
 * colour background in its layout uses that colour as its canvas; a transparent one draws over what
 * lies below it, and its eraser clears strokes.
 */
package com.vilyever.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vilyever.drawingview.brush.drawing.DrawingBrush;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private DrawingBrush brush;
    private Stroke current;
    private float startX;
    private float startY;
    private UndoRedoStateDelegate undoRedoStateDelegate;
    private int canvasColor = Color.WHITE;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            canvasColor = ((ColorDrawable) getBackground()).getColor();
        }
    }

    public void setBrush(DrawingBrush brush) {
        this.brush = brush;
    }

    public void setUndoRedoStateDelegate(UndoRedoStateDelegate delegate) {
        this.undoRedoStateDelegate = delegate;
    }

    private boolean canUndo() {
        return !strokes.isEmpty();
    }

    private boolean canRedo() {
        return !undone.isEmpty();
    }

    /** Removes every stroke. */
    public void clear() {
        strokes.clear();
        undone.clear();
        changed();
    }

    public void undo() {
        if (canUndo()) {
            undone.add(strokes.remove(strokes.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (canRedo()) {
            strokes.add(undone.remove(undone.size() - 1));
            changed();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (brush == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                current = new Stroke(brush.newPaint(canvasColor));
                brush.update(current.path, startX, startY, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    brush.update(current.path, startX, startY, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    brush.update(current.path, startX, startY, x, y);
                    strokes.add(current);
                    undone.clear();
                    current = null;
                    changed();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(canvasColor);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
        canvas.restoreToCount(layer);
    }

    private void changed() {
        invalidate();
        if (undoRedoStateDelegate != null) {
            undoRedoStateDelegate.onUndoRedoStateChange(this, canUndo(), canRedo());
        }
    }

    public interface UndoRedoStateDelegate {
        void onUndoRedoStateChange(DrawingView drawingView, boolean canUndo, boolean canRedo);
    }
}
