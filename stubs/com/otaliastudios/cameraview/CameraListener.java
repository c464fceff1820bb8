/*
 * Stand-in for the CameraView camera library (com.otaliastudios.cameraview), a device: it takes no
 * picture but hands back the one read from the image file that the system property
 * "stub.camera.image" names. Members as the screens call them.
 */
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onPictureTaken(PictureResult result) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onCameraOpened(CameraOptions options) {
    }

    public void onVideoRecordingEnd() {
    }

    public void onVideoRecordingStart() {
    }

    public void onVideoTaken(VideoResult result) {
    }
}
