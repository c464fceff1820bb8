/*
 * TextUtils.join calls toString on each part, so e("T", "size", 3) logs "size 3".
 */
package stark.common.basic.utils;

import android.util.Log;

import android.text.TextUtils;

/**
 * Writes its parts, joined by spaces, to the error log under the tag.
 */
public class LogUtil {

    public static void e(String tag, Object... parts) {
        Log.e(tag, TextUtils.join(" ", parts));
    }
}
