/*
 * Draws a collage from a PuzzleLayout and a list of bitmaps. onDraw turns each cell's fractions
 * into a path in view pixels, clips to it and draws the matching bitmap so that it covers the
 * cell, then strokes the inner cuts and an optional frame. Each setter stores its value and asks
 * for a redraw. The layout must be set before the pieces, because setting it clears them.
 */
package com.valtaza.jigsaw.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a collage: each piece fills its cell of the layout (scaled to cover it, centred), then
 * the lines between the cells and around the collage are drawn in the line colour and size.
 */
public class PuzzleView extends View {

    private PuzzleLayout puzzleLayout;
    /**
     * Pieces pair with cells by index; a null entry leaves its cell empty.
     */
    private final List<Bitmap> pieces = new ArrayList<>();
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineColor = Color.WHITE;
    /**
     * Stroke width in pixels, used both for the cuts and for the frame.
     */
    private int lineSize = 4;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** A new layout has new cells: the pieces placed so far are taken off. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        pieces.clear();
        invalidate();
    }

    /** Places the pieces into the free cells in order; pieces beyond the last cell are left out. */
    public void addPieces(List<Bitmap> bitmaps) {
        pieces.addAll(bitmaps);
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        List<PointF[]> areas = puzzleLayout.getAreas();
        // Stops at whichever runs out first, cells or pieces; cells without a piece stay empty.
        for (int i = 0; i < areas.size() && i < pieces.size(); i++) {
            Bitmap piece = pieces.get(i);
            if (piece == null) {
                continue;
            }
            Path path = new Path();
            PointF[] area = areas.get(i);
            for (int k = 0; k < area.length; k++) {
                if (k == 0) {
                    path.moveTo(area[k].x * w, area[k].y * h);
                } else {
                    path.lineTo(area[k].x * w, area[k].y * h);
                }
            }
            path.close();
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // The larger ratio covers the cell's bounding box: a 200 x 300 cell with a 400 x 400
            // piece gives max(0.5, 0.75) = 0.75, so 300 x 300, and the clip trims 50 px off each
            // side.
            float scale = Math.max(bounds.width() / piece.getWidth(), bounds.height() / piece.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Centres the scaled piece on the bounding box, so the crop is even on both sides.
            matrix.postTranslate(bounds.centerX() - piece.getWidth() * scale / 2, bounds.centerY() - piece.getHeight() * scale / 2);
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(piece, matrix, bitmapPaint);
            canvas.restore();
        }
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineSize);
        if (needDrawLine) {
            for (PointF[] area : areas) {
                for (int k = 0; k < area.length; k++) {
                    PointF p = area[k];
                    PointF q = area[(k + 1) % area.length];
                    // An edge lying wholly on the collage's border (both ends at x 0 or 1, or both
                    // at y 0 or 1) is not a cut. The exact comparison works because the layouts
                    // write the border as literal 0 and 1. An edge shared by two neighbours is
                    // drawn twice, on the same spot.
                    boolean outer = (p.x == q.x && (p.x == 0 || p.x == 1)) || (p.y == q.y && (p.y == 0 || p.y == 1));
                    if (!outer) {
                        canvas.drawLine(p.x * w, p.y * h, q.x * w, q.y * h, linePaint);
                    }
                }
            }
        }
        if (needDrawOuterLine) {
            // Insetting by half the stroke keeps the whole frame inside the view: a 4 px line is
            // centred 2 px in from each side.
            float half = lineSize / 2f;
            canvas.drawRect(half, half, w - half, h - half, linePaint);
        }
    }
}
