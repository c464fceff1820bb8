package stark.common.basic.utils;

/**
 * Formats play times.
 */
public class TimeUtil {

    /** Milliseconds as minutes and seconds, "01:05" for 65400. */
    public static String getMmss(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
