/*
 * getAreas picks a cut by theme modulo the theme count, so any theme number maps to a valid cut.
 * Each strip's last edge is written as a literal 1, so float division never leaves a gap at the
 * border.
 */
package com.valtaza.jigsaw.puzzle.template.straight;

import android.graphics.PointF;

import com.valtaza.jigsaw.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Straight cuts for a number of pieces. Theme 0 is a grid (the last row's cells share its whole
 * width), theme 1 stacks the pieces in rows, theme 2 puts them side by side in columns.
 */
public class NumberStraightLayout extends PuzzleLayout {

    public NumberStraightLayout(int pieceCount, int theme) {
        super(pieceCount, theme);
    }

    /** Themes that give different cuts: a grid of one row already is the columns cut. */
    public static int getThemeCount(int pieceCount) {
        return pieceCount <= 1 ? 1 : pieceCount == 2 ? 2 : 3;
    }

    @Override
    public List<PointF[]> getAreas() {
        List<PointF[]> areas = new ArrayList<>();
        int n = pieceCount;
        int t = theme % getThemeCount(n);
        if (t == 1) {
            for (int i = 0; i < n; i++) {
                areas.add(rect(0, (float) i / n, 1, i + 1 == n ? 1 : (float) (i + 1) / n));
            }
        } else if (t == 2) {
            for (int i = 0; i < n; i++) {
                areas.add(rect((float) i / n, 0, i + 1 == n ? 1 : (float) (i + 1) / n, 1));
            }
        } else {
            // There are as many columns as the square root rounded up, and as many rows as it
            // takes to hold n. For 5 pieces that is 3 columns and 2 rows, with the last row
            // holding 2 cells of half the width each; for 7 pieces the rows hold 3, 3 and 1.
            int cols = (int) Math.ceil(Math.sqrt(n));
            int rows = (int) Math.ceil((double) n / cols);
            for (int r = 0; r < rows; r++) {
                // cols * (rows - 1) is always less than n, so the last row has at least one cell.
                int inRow = r + 1 == rows ? n - cols * (rows - 1) : cols;
                float top = (float) r / rows;
                float bottom = r + 1 == rows ? 1 : (float) (r + 1) / rows;
                for (int c = 0; c < inRow; c++) {
                    areas.add(rect((float) c / inRow, top, c + 1 == inRow ? 1 : (float) (c + 1) / inRow, bottom));
                }
            }
        }
        return areas;
    }
}
