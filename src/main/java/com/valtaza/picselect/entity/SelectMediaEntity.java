/*
 * Holds one media store row's path, URI, name, size and duration, all fixed at construction. Only
 * the checked mark can change, through setChecked.
 */
package com.valtaza.picselect.entity;

/**
 * A picture or video on the device as the media store lists it. The checked flag is the
 * screens' own selection mark.
 */
public class SelectMediaEntity {

    private final String path;
    private final String uri;
    private final String mediaName;
    private final long size;
    private final long duration;
    /**
     * False until setChecked is called.
     */
    private boolean checked;

    public SelectMediaEntity(String path, String uri, String mediaName, long size, long duration) {
        this.path = path;
        this.uri = uri;
        this.mediaName = mediaName;
        this.size = size;
        this.duration = duration;
    }

    /**
     * The file path as given to the constructor, kept apart from the content URI.
     */
    public String getPath() {
        return path;
    }

    /** The content URI of the media store row, as a string. */
    public String getUri() {
        return uri;
    }

    public String getMediaName() {
        return mediaName;
    }

    /** Bytes. */
    public long getSize() {
        return size;
    }

    /** Milliseconds; 0 for pictures. */
    public long getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
