/*
 * Stand-in for the vilyever DrawingView library: an ellipse.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Path;
import android.graphics.RectF;

public class EllipseBrush extends ShapeBrush {

    public static EllipseBrush defaultBrush() {
        return new EllipseBrush();
    }

    @Override
    protected void shape(Path path, RectF box, float sx, float sy, float x, float y) {
        path.addOval(box, Path.Direction.CW);
    }
}
