/*
 * Stand-in for the CameraView camera library (com.otaliastudios.cameraview), a device: it takes no
 * picture but hands back the one read from the image file that the system property
 * "stub.camera.image" names. Members as the screens call them.
 */
package com.otaliastudios.cameraview;

/** The camera's options; this stand-in offers none. */
public class CameraOptions {
}
