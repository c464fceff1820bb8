/*
 * Stand-in for the CameraView camera library (com.otaliastudios.cameraview), a device: it takes no
 * picture but hands back the one read from the image file that the system property
 * "stub.camera.image" names. Members as the screens call them.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {

    public static final String PROPERTY_IMAGE = "stub.camera.image";

    /** The listeners told of each picture taken. */
    private final CopyOnWriteArrayList<CameraListener> mListeners = new CopyOnWriteArrayList<>();
    private Mode mMode = Mode.PICTURE;
    private Flash mFlash = Flash.OFF;
    private SizeSelector mPictureSize;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view only shows black, where CameraView shows the live camera preview.
        setBackgroundColor(Color.BLACK);
    }

    public void addCameraListener(CameraListener listener) {
        mListeners.add(listener);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * The owner is ignored, so nothing opens or closes a camera with its lifecycle as CameraView
     * does.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void setPictureSize(SizeSelector selector) {
        // The selector is kept but never applied, so the picture keeps the image file's own size.
        mPictureSize = selector;
    }

    public void setFlash(Flash flash) {
        mFlash = flash;
    }

    public Flash getFlash() {
        return mFlash;
    }

    /** Takes a picture: the listeners get the image file's picture on the main thread. */
    public void takePicture() {
        String path = System.getProperty(PROPERTY_IMAGE);
        if (path == null) return;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) return;
        PictureResult result = new PictureResult(new Size(options.outWidth, options.outHeight), path);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraListener listener : mListeners) {
                listener.onPictureTaken(result);
            }
        });
    }
}
