package stark.common.basic.media.bean;

/**
 * One audio file of the device's media store.
 */
public class AudioBean {

    private String name;
    private String path;
    private boolean selected;

    public AudioBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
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
