package stark.common.basic.utils;

import java.util.Locale;

/**
 * Formats play times.
 */
public class TimeUtil {

    /** ms as "mm:ss", e.g. 125400 gives "02:05". */
    public static String getMmss(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
