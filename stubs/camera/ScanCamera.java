/*
 * Stand-in for the phone's camera as the QR scanner uses it (no camera here): a capture hands back
 * the picture read from the image file that the system property "scan.camera.image" names, or
 * null when the property is unset or the file can't be read.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ScanCamera {

    public static final String PROPERTY = "scan.camera.image";

    private ScanCamera() {
    }

    public static Bitmap capture() {
        String path = System.getProperty(PROPERTY);
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
