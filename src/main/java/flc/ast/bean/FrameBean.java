/*
 * The colour string is fixed at construction, while the selection flag starts false and is toggled
 * by callers to mark a swatch.
 */
package flc.ast.bean;

/**
 * A preset colour swatch, as a "#RRGGBB" string, with its selection mark.
 */
public class FrameBean {

    private final String frameColor;
    private boolean selected;

    public FrameBean(String frameColor) {
        this.frameColor = frameColor;
    }

    public String getFrameColor() {
        return frameColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
