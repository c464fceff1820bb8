/*
 * Each constant carries its suffix with the dot, so a path is built by plain appending: name +
 * WAV.getSuffix() gives "name.wav".
 */
package stark.common.basic.media.audio;

/**
 * Audio file formats the app writes, each with its file suffix.
 */
public enum AudioFormat {
    MP3(".mp3"),
    WAV(".wav");

    private final String suffix;

    AudioFormat(String suffix) {
        this.suffix = suffix;
    }

    /** The file suffix with its dot, such as ".wav". */
    public String getSuffix() {
        return suffix;
    }
}
