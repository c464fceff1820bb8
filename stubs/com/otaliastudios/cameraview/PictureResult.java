/*
 * Stand-in for the CameraView camera library (com.otaliastudios.cameraview), a device: it takes no
 * picture but hands back the one read from the image file that the system property
 * "stub.camera.image" names. Members as the screens call them.
 */
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.cameraview.size.Size;

public class PictureResult {

    private final Size size;
    private final String path;

    PictureResult(Size size, String path) {
        this.size = size;
        this.path = path;
    }

    public Size getSize() {
        return size;
    }

    /** Decodes the picture, scaled down to fit maxWidth × maxHeight, and hands it over on the main thread. */
    public void toBitmap(int maxWidth, int maxHeight, BitmapCallback callback) {
        // Decoding runs on the calling thread, unlike CameraView, which decodes in the background;
        // only the callback is posted to the main thread.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        Bitmap ready = bitmap;
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapReady(ready));
    }
}
