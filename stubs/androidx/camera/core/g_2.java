/*
 * Stand-in for the shrunk string table that hides the app's own strings (here the OCR service's
 * app code). The table is not in the files: it decodes nothing and answers, for each index, an
 * opaque token that is not the hidden text.
 */
package androidx.camera.core;

public class g_2 {

    public static String m(int index) {
        return "hidden-" + index;
    }
}
