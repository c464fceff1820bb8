/*
 * Builds collage layouts, one at a time or all at once. getPuzzleLayout makes one by type, and
 * getPuzzleLayouts lists every theme each layout class counts for the piece count.
 */
package com.valtaza.jigsaw.puzzle;

import com.valtaza.jigsaw.puzzle.template.slant.NumberSlantLayout;
import com.valtaza.jigsaw.puzzle.template.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layouts for a number of pieces. Type 0 is slant, type 1 straight.
 */
public class PuzzleUtils {

    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int theme) {
        // Any type other than 0 gives the straight cuts.
        if (type == 0) {
            return new NumberSlantLayout(pieceCount, theme);
        }
        return new NumberStraightLayout(pieceCount, theme);
    }

    /** Every layout for this number of pieces: the straight themes, then the slant ones. */
    public static List<PuzzleLayout> getPuzzleLayouts(int pieceCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        // For 3 pieces this gives 3 straight themes and 2 slant ones, 5 layouts in all; for 1
        // piece it gives 2.
        for (int i = 0; i < NumberStraightLayout.getThemeCount(pieceCount); i++) {
            layouts.add(new NumberStraightLayout(pieceCount, i));
        }
        for (int i = 0; i < NumberSlantLayout.getThemeCount(pieceCount); i++) {
            layouts.add(new NumberSlantLayout(pieceCount, i));
        }
        return layouts;
    }
}
