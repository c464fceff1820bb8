/*
 * Holds one poster picture and the outline it is clipped to, both in the background's pixel space.
 * Callers mark the outline's corners in order and then call build(), which fills the path and its
 * bounds that draw() and contains() both rely on. Drawing scales the picture so it covers those
 * bounds, centres it on them, and turns it about the centre. A filtered bitmap, when set, replaces
 * the original in drawing only.
 */
package com.valtaza.poster.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture of a poster, cut to the outline of its slot: the points are marked in the
 * background's pixels, then build() closes them into the outline. The picture covers the
 * outline's bounds, centred and turned by its rotation in degrees; a filtered copy, when set, is
 * drawn in its place.
 */
public class Layer {

    private final Bitmap layer;
    private Bitmap filterLayer;
    private final int rotation;
    private final boolean aboveMask;
    /**
     * Corners in the order they were marked; build() joins them in this order.
     */
    private final List<Point> points = new ArrayList<>();
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public Layer(Bitmap layer, int rotation, boolean aboveMask) {
        this.layer = layer;
        this.rotation = rotation;
        this.aboveMask = aboveMask;
    }

    public void markPoint(int x, int y) {
        points.add(new Point(x, y));
    }

    /**
     * Must run after the last markPoint and before draw or contains, which otherwise see an empty
     * path and empty bounds. Calling it again rebuilds from every point marked so far.
     */
    public void build() {
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        // Closing the path joins the last corner back to the first, so callers need not repeat the
        // first point.
        path.close();
        path.computeBounds(bounds, true);
    }

    /** The picture without its filter. */
    public Bitmap getLayer() {
        return layer;
    }

    public void setFilterLayer(Bitmap filterLayer) {
        this.filterLayer = filterLayer;
    }

    public void clearFilter() {
        filterLayer = null;
    }

    public boolean isAboveMask() {
        return aboveMask;
    }

    /** Whether the point (in the background's pixels) lies inside the outline. */
    public boolean contains(float x, float y) {
        Region region = new Region();
        // The clip rectangle is one pixel wider and taller because Region's right and bottom edges
        // are exclusive and the cast drops fractions.
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right + 1, (int) bounds.bottom + 1));
        return region.contains((int) x, (int) y);
    }

    void draw(Canvas canvas) {
        Bitmap bmp = filterLayer != null ? filterLayer : layer;
        // Chooses the larger ratio so the picture covers the bounds: bounds 400x300 and a picture
        // 800x400 give max(0.5, 0.75) = 0.75, a 600x300 picture whose extra width falls outside
        // the clip.
        float scale = Math.max(bounds.width() / bmp.getWidth(), bounds.height() / bmp.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.centerX() - bmp.getWidth() * scale / 2, bounds.centerY() - bmp.getHeight() * scale / 2);
        // Rotation is applied last, about the outline's centre, so the picture turns but the clip
        // outline does not.
        matrix.postRotate(rotation, bounds.centerX(), bounds.centerY());
        // Save and restore keep this layer's clip from limiting the layers drawn after it.
        canvas.save();
        canvas.clipPath(path);
        canvas.drawBitmap(bmp, matrix, paint);
        canvas.restore();
    }
}
