/*
 * getAreas places n - 1 cuts evenly at i/n and tilts each by the same lean of 0.3/n, so all the
 * cuts are parallel. The parity of the theme picks vertical strips or horizontal ones.
 */
package com.valtaza.jigsaw.puzzle.template.slant;

import android.graphics.PointF;

import com.valtaza.jigsaw.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Slanted cuts for a number of pieces. Theme 0 puts them side by side, cut by leaning lines;
 * theme 1 stacks them, cut by sloping lines. A single piece fills the whole collage.
 */
public class NumberSlantLayout extends PuzzleLayout {

    public NumberSlantLayout(int pieceCount, int theme) {
        super(pieceCount, theme);
    }

    public static int getThemeCount(int pieceCount) {
        return pieceCount <= 1 ? 1 : 2;
    }

    @Override
    public List<PointF[]> getAreas() {
        List<PointF[]> areas = new ArrayList<>();
        int n = pieceCount;
        if (n == 1) {
            areas.add(rect(0, 0, 1, 1));
            return areas;
        }
        float lean = 0.3f / n;
        // Every even theme gives columns and every odd one gives rows, since the count here is 2.
        boolean columns = theme % getThemeCount(n) == 0;
        for (int i = 0; i < n; i++) {
            // The cut before piece i runs from (i/n + lean) at one side to (i/n - lean) at the other.
            float a0 = i == 0 ? 0 : (float) i / n + lean;
            float b0 = i == 0 ? 0 : (float) i / n - lean;
            float a1 = i + 1 == n ? 1 : (float) (i + 1) / n + lean;
            float b1 = i + 1 == n ? 1 : (float) (i + 1) / n - lean;
            // Example with 2 pieces: the lean is 0.15, so in columns the first cell is (0,0),
            // (0.65,0), (0.35,1), (0,1) and the second starts where it ends. The literal 0 and 1
            // at the outer ends keep border edges exact for PuzzleView.
            areas.add(columns ? quad(a0, 0, a1, 0, b1, 1, b0, 1) : quad(0, b0, 1, a0, 1, a1, 0, b1));
        }
        return areas;
    }
}
