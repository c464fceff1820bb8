/*
 * The path is fixed at construction; only the selection mark changes, and it starts false, so new
 * records appear unselected.
 */
package flc.ast.bean;

/**
 * A saved drawing, by its file path, with its selection mark in manage mode.
 */
public class DrawRecordBean {

    private final String path;
    private boolean selected;

    public DrawRecordBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
