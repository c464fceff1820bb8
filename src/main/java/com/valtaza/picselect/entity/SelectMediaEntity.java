package com.valtaza.picselect.entity;

/**
 * A picture or video on the phone: its file path and, for a video, its duration in ms.
 */
public class SelectMediaEntity {

    private String path;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
