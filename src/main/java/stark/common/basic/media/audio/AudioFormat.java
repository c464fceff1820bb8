package stark.common.basic.media.audio;

/**
 * Audio file formats by their file suffix.
 */
public enum AudioFormat {
    WAV(".wav");

    private final String suffix;

    AudioFormat(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
