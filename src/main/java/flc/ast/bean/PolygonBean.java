/*
 * Pairs one ShapeBrush instance with its icon resource. Both are final, so the bean always returns
 * the same brush object, and the selection flag starts false.
 */
package flc.ast.bean;

import com.vilyever.drawingview.brush.drawing.ShapeBrush;

/**
 * A shape brush of the drawing screen with its icon and selection mark.
 */
public class PolygonBean {

    private final ShapeBrush shapeBrush;
    private final int icon;
    private boolean selected;

    public PolygonBean(ShapeBrush shapeBrush, int icon) {
        this.shapeBrush = shapeBrush;
        this.icon = icon;
    }

    public ShapeBrush getShapeBrush() {
        return shapeBrush;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
