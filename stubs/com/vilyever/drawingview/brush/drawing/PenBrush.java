/*
 * Stand-in for the vilyever DrawingView library: the freehand pen, which follows every point.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Path;

public class PenBrush extends DrawingBrush {

    public static PenBrush defaultBrush() {
        return new PenBrush();
    }

    @Override
    public void update(Path path, float sx, float sy, float x, float y) {
        if (path.isEmpty()) {
            path.moveTo(sx, sy);
        }
        path.lineTo(x, y);
    }
}
