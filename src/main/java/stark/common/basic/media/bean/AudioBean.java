/*
 * Adds to MediaInfo a duration in milliseconds, which MediaLoader.loadAudio reads from the media
 * store's duration column; duration is fixed at construction, while selected can change and starts
 * false.
 */
package stark.common.basic.media.bean;

import stark.common.basic.media.MediaInfo;

/**
 * An audio file the media store lists, with its length. The selected flag is the screens' own
 * selection mark.
 */
public class AudioBean extends MediaInfo {

    private final long duration;
    private boolean selected;

    public AudioBean(String name, String path, String uri, long size, long duration) {
        super(name, path, uri, size);
        this.duration = duration;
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
