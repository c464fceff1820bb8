/*
 * Builds a new StatFs on the data directory's path at each call, so its sizes are read at call
 * time.
 */
package stark.common.basic.device;

import android.os.Environment;
import android.os.StatFs;

/**
 * The phone's storage.
 */
public class StorageUtil {

    /** Sizes of the internal storage (the data partition). */
    public static StatFs getInternalMemory() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }
}
