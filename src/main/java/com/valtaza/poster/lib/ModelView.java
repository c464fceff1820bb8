/*
 * Draws a Model scaled to fit the view and centred, and turns taps into picture selection. onDraw
 * works out the fit matrix once while firstDraw is set, and every later draw reuses it. A tap is
 * mapped back through that matrix into background pixels and tested against each picture's
 * outline. A new selection, or its release, is reported to the listener; setModel drops any
 * selection first.
 */
package com.valtaza.poster.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Draws a poster model fitted into the view and centred; the fit is worked out on the first draw
 * after a model is set with setFirstDraw(true). A tap on a picture selects it (a second tap or a
 * tap beside the pictures lets it go) and tells the listener, which shows the selection.
 */
public class ModelView extends View {

    private Model model;
    /**
     * Starts true so the first model is fitted; after a model change the fit is only redone if
     * setFirstDraw(true) is called.
     */
    private boolean firstDraw = true;
    private final Matrix fit = new Matrix();
    private Layer selected;
    private OnLayerSelectListener listener;

    public ModelView(Context context) {
        this(context, null);
    }

    public ModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModel(Model model) {
        if (selected != null && listener != null) {
            // The listener hears that the old selection is gone before the model that held it is
            // replaced.
            listener.dismiss(selected);
        }
        selected = null;
        this.model = model;
        invalidate();
    }

    public void setOnLayerSelectListener(OnLayerSelectListener listener) {
        this.listener = listener;
    }

    public void setFirstDraw(boolean firstDraw) {
        this.firstDraw = firstDraw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) {
            return;
        }
        if (firstDraw) {
            // The smaller ratio keeps the whole poster visible: a 1080x1920 view and a 2000x3000
            // model give min(0.54, 0.64) = 0.54, so the poster is 1080x1620 with 150 pixels of
            // space above and below.
            float scale = Math.min((float) getWidth() / model.getWidth(), (float) getHeight() / model.getHeight());
            fit.setScale(scale, scale);
            fit.postTranslate((getWidth() - model.getWidth() * scale) / 2, (getHeight() - model.getHeight() * scale) / 2);
            firstDraw = false;
        }
        canvas.save();
        canvas.concat(fit);
        model.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (model == null) {
            return false;
        }
        // Only the finger's lift selects, so a tap counts where it ends.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Matrix inverse = new Matrix();
            fit.invert(inverse);
            float[] p = {event.getX(), event.getY()};
            // The inverse of the fit takes the touch back to background pixels: with the example
            // fit, a touch at (540, 960) maps to (1000, 1500).
            inverse.mapPoints(p);
            Layer hit = null;
            List<Layer> layers = model.getLayers();
            // Pictures above the mask are drawn last, so they are hit first.
            for (int pass = 0; pass < 2 && hit == null; pass++) {
                for (int i = layers.size() - 1; i >= 0; i--) {
                    Layer layer = layers.get(i);
                    // Pass 0 only tests pictures above the mask and pass 1 the others; within a
                    // pass the list is walked backwards, so the picture drawn later wins.
                    if (layer.isAboveMask() == (pass == 0) && layer.contains(p[0], p[1])) {
                        hit = layer;
                        break;
                    }
                }
            }
            Layer old = selected;
            // Tapping the selected picture again releases it, and a tap that hits nothing also
            // leaves nothing selected.
            selected = hit == old ? null : hit;
            if (listener != null) {
                if (old != null) {
                    listener.dismiss(old);
                }
                if (selected != null) {
                    listener.onSelected(selected);
                }
            }
            invalidate();
        }
        // Every event is consumed, including ACTION_DOWN, since Android only sends the later
        // ACTION_UP to a view that took the down.
        return true;
    }
}
