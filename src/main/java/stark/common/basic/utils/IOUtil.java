/*
 * close takes any Closeable, skips null and swallows IOException, so it can be called on a stream
 * that may never have been opened without a surrounding try.
 */
package stark.common.basic.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IOUtil {

    /** Closes it, if there is one; a failure to close is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
