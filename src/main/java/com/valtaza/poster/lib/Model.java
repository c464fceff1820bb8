/*
 * Composes a poster on a canvas in background pixel space. The background comes first, then the
 * pictures below the mask, then the mask itself, then the pictures above it. Within each group,
 * pictures are drawn in list order.
 */
package com.valtaza.poster.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

/**
 * A filled poster: the background, the pictures under the mask, the mask (if any), then the
 * pictures marked above it. Its size is the background's.
 */
public class Model {

    private final Bitmap background;
    private final List<Layer> layers;
    private final Bitmap mask;

    public Model(Bitmap background, List<Layer> layers, Bitmap mask) {
        this.background = background;
        this.layers = layers;
        this.mask = mask;
    }

    public int getWidth() {
        return background.getWidth();
    }

    public int getHeight() {
        return background.getHeight();
    }

    public List<Layer> getLayers() {
        return layers;
    }

    void draw(Canvas canvas) {
        // Drawn at the origin and unscaled, so the background's pixels are the coordinate space
        // the layers' outlines use.
        canvas.drawBitmap(background, 0, 0, null);
        for (Layer layer : layers) {
            if (!layer.isAboveMask()) {
                layer.draw(canvas);
            }
        }
        if (mask != null) {
            // The mask is stretched to the background's exact size, whatever its own size.
            canvas.drawBitmap(mask, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (Layer layer : layers) {
            if (layer.isAboveMask()) {
                layer.draw(canvas);
            }
        }
    }
}
