/*
 * Stand-in for the vilyever DrawingView library: a rectangle with rounded corners.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Path;
import android.graphics.RectF;

public class RoundedRectangleBrush extends ShapeBrush {

    public static RoundedRectangleBrush defaultBrush() {
        return new RoundedRectangleBrush();
    }

    @Override
    protected void shape(Path path, RectF box, float sx, float sy, float x, float y) {
        float r = Math.min(box.width(), box.height()) / 5;
        path.addRoundRect(box, r, r, Path.Direction.CW);
    }
}
