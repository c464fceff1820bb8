/*
 * Plain mutable holder with a setter for every field and no constructor arguments. A new bean has
 * type 0, a null name and path, size 0 and no selection until filled in. Type 0 matches none of
 * the listed kinds, so the type must be set before the bean is used.
 */
package flc.ast.bean;

/**
 * An item picked to send, or one item of a transfer record. Type: 1 picture, 2 video, 3 audio,
 * 4 app, 5 contact; for a contact the path holds the phone number.
 */
public class SelectFileBean {

    private int type;
    private String name;
    private String path;
    private long size;
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
