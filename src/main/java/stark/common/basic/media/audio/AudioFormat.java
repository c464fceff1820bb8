package stark.common.basic.media.audio;

/**
 * Audio file formats; the name in lower case is the file extension.
 */
public enum AudioFormat {
    MP3
}
