package stark.common.basic.media.bean;

/**
 * An audio file the media store lists. The selected flag is the screens' own selection mark.
 */
public class AudioBean {

    private final String name;
    private final String path;
    private final String uri;
    private final long size;
    private final long duration;
    private boolean selected;

    public AudioBean(String name, String path, String uri, long size, long duration) {
        this.name = name;
        this.path = path;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /** The content URI of the media store row, as a string. */
    public String getUri() {
        return uri;
    }

    /** Bytes. */
    public long getSize() {
        return size;
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
