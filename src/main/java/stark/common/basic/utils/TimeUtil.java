/*
 * Minutes aren't capped at 59 and no hours are shown, so 3725000 ms gives "62:05"; any rest below
 * one second is dropped.
 */
package stark.common.basic.utils;

import java.util.Locale;

/**
 * Formats play times.
 */
public class TimeUtil {

    /** Milliseconds as minutes and seconds, e.g. 75000 gives "01:15". */
    public static String getMmss(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
