/*
 * Stand-in for the vilyever DrawingView library: a regular pentagon in the box.
 */
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Path;
import android.graphics.RectF;

public class PolygonBrush extends ShapeBrush {

    public static PolygonBrush defaultBrush() {
        return new PolygonBrush();
    }

    @Override
    protected void shape(Path path, RectF box, float sx, float sy, float x, float y) {
        for (int i = 0; i < 5; i++) {
            double a = -Math.PI / 2 + i * 2 * Math.PI / 5;
            float px = box.centerX() + (float) Math.cos(a) * box.width() / 2;
            float py = box.centerY() + (float) Math.sin(a) * box.height() / 2;
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
    }
}
