/*
 * Stand-in for the CameraView camera library (com.otaliastudios.cameraview), a device: it takes no
 * picture but hands back the one read from the image file that the system property
 * "stub.camera.image" names. Members as the screens call them.
 */
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onPictureTaken(PictureResult result) {
    }

    public void a() {
    }

    public void b(w9.b_2 value) {
    }

    public void c(w9.e_2 data) {
    }

    public void e() {
    }

    public void f() {
    }

    public void g(j_2 result) {
    }
}
