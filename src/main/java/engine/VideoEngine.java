/*
 * Keeps one shared FfmpegProcessor that every screen uses for video jobs.
 */
package engine;

import editorimpl.FfmpegProcessor;

/**
 * Holds the processor that the editing screens cut and re-time videos with.
 */
public class VideoEngine {

    public static FfmpegProcessor processor = new FfmpegProcessor();
}
