/*
 * Keeps one shared AudioExtractorImpl that every screen uses for extracting audio.
 */
package extractapi;

import extractimpl.AudioExtractorImpl;

/**
 * Holds the extractor that takes the sound out of a video.
 */
public class AudioExtractorHolder {

    public static AudioExtractorImpl extractor = new AudioExtractorImpl();
}
