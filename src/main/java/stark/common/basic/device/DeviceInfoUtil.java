/*
 * Each getter returns a Build field as it is, with no formatting: the release string, the model
 * name and the device name.
 */
package stark.common.basic.device;

import android.os.Build;

/**
 * The device facts that events report.
 */
public class DeviceInfoUtil {

    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceDevice() {
        return Build.DEVICE;
    }
}
