/*
 * Base of the collage cuts. Subclasses turn pieceCount and theme into cell polygons through
 * getAreas, building them with quad and rect. PuzzleView multiplies the fractions by its own size
 * to draw them.
 */
package com.valtaza.jigsaw.puzzle;

import android.graphics.PointF;

import java.util.List;

/**
 * How a collage is cut into cells: one cell per piece, each a polygon whose corners are given in
 * fractions (0 to 1) of the collage's width and height. The theme picks one of the cuts a layout
 * type has for its piece count.
 */
public abstract class PuzzleLayout {

    protected final int pieceCount;
    protected final int theme;

    protected PuzzleLayout(int pieceCount, int theme) {
        // A count below 1 still gives one piece.
        this.pieceCount = Math.max(1, pieceCount);
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    /** The cells in piece order, each a polygon of corner points in order around it. */
    public abstract List<PointF[]> getAreas();

    protected static PointF[] quad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        return new PointF[]{new PointF(x0, y0), new PointF(x1, y1), new PointF(x2, y2), new PointF(x3, y3)};
    }

    protected static PointF[] rect(float left, float top, float right, float bottom) {
        // Corners go clockwise from the top left, so a cell's edges run top, right, bottom, left.
        return quad(left, top, right, top, right, bottom, left, bottom);
    }
}
