/*
 * Stand-in for the vilyever DrawingView library: a shape drawn in the box between the point
 * where the drag began and where it is now.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class ShapeBrush extends DrawingBrush {

    @Override
    public void update(Path path, float sx, float sy, float x, float y) {
        path.reset();
        shape(path, new RectF(Math.min(sx, x), Math.min(sy, y), Math.max(sx, x), Math.max(sy, y)), sx, sy, x, y);
    }

    protected abstract void shape(Path path, RectF box, float sx, float sy, float x, float y);
}
