/*
 * Stand-in for the vilyever DrawingView library: a triangle with its right angle at the bottom left.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Path;
import android.graphics.RectF;

public class RightAngledTriangleBrush extends ShapeBrush {

    public static RightAngledTriangleBrush defaultBrush() {
        return new RightAngledTriangleBrush();
    }

    @Override
    protected void shape(Path path, RectF box, float sx, float sy, float x, float y) {
        path.moveTo(box.left, box.top);
        path.lineTo(box.left, box.bottom);
        path.lineTo(box.right, box.bottom);
        path.close();
    }
}
