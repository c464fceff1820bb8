/*
 * Pairs a thumbnail resource and a name with a FilterType. initFilter gives the type's ffmpeg
 * filter string, and only the selection mark can change.
 */
package com.valtaza.pmu.bean;

/**
 * A photo-movie filter to pick: its thumbnail, name and type, and its selection mark.
 */
public class FilterItem {

    public final int imgRes;
    public final String name;
    public final FilterType type;
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public FilterItem(int imgRes, String name, FilterType type) {
        this.imgRes = imgRes;
        this.name = name;
        this.type = type;
    }

    /** The filter for the movie renderer: the ffmpeg video filter of the type, null for none. */
    public String initFilter() {
        return type.ffmpegFilter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
