/*
 * Each constant carries an ffmpeg video filter string that FilterItem.initFilter hands out; NONE
 * carries null.
 */
package com.valtaza.pmu.bean;

/**
 * The photo-movie filters, each by the ffmpeg video filter that makes its look (null for none).
 */
public enum FilterType {
    NONE(null), GRAY("hue=s=0"), SNOW("noise=alls=40:allf=t"), KUWAHARA("boxblur=4:1"),
    LUT1("curves=preset=vintage"), LUT2("curves=preset=cross_process"), CAMEO("edgedetect=mode=colormix"),
    LUT3("curves=preset=lighter"), LUT5("curves=preset=darker"), LUT4("colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131");

    /**
     * Written in ffmpeg's filter syntax, a name followed by its options; null for NONE.
     */
    public final String ffmpegFilter;

    FilterType(String ffmpegFilter) {
        this.ffmpegFilter = ffmpegFilter;
    }
}
