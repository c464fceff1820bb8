/*
 * Stand-in for the EpMedia editor, which is not served: hears how an ffmpeg run went.
 */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** From 0 to 1. */
    void onProgress(float progress);
}
