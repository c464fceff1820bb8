/*
 * Stand-in for the vilyever DrawingView library: a straight line.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Path;
import android.graphics.RectF;

public class LineBrush extends ShapeBrush {

    public static LineBrush defaultBrush() {
        return new LineBrush();
    }

    @Override
    protected void shape(Path path, RectF box, float sx, float sy, float x, float y) {
        path.moveTo(sx, sy);
        path.lineTo(x, y);
    }
}
