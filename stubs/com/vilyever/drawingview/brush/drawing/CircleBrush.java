/*
 * Stand-in for the vilyever DrawingView library: a circle around the box's centre.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Path;
import android.graphics.RectF;

public class CircleBrush extends ShapeBrush {

    public static CircleBrush defaultBrush() {
        return new CircleBrush();
    }

    @Override
    protected void shape(Path path, RectF box, float sx, float sy, float x, float y) {
        path.addCircle(box.centerX(), box.centerY(), Math.min(box.width(), box.height()) / 2, Path.Direction.CW);
    }
}
