/*
 * assertForEmpty rejects null and the empty string alike, since TextUtils.isEmpty treats both as
 * empty; assertForNull rejects only null, so an empty string passes it.
 */
package stark.common.basic.utils;

import android.text.TextUtils;

/**
 * Checks of required values; a missing one throws IllegalArgumentException with the message.
 */
public class AssertUtil {

    public static void assertForEmpty(String value, String msg) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static void assertForNull(Object value, String msg) {
        if (value == null) {
            throw new IllegalArgumentException(msg);
        }
    }
}
