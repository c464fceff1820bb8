/*
 * When run, dismisses mySaveDialog of the activity given at construction; as a dialog call it
 * belongs on the main thread.
 */
package flc.ast.activity;

/**
 * Closes VideoEditActivity's save dialog once the saved state has shown.
 */
public class DismissSaveTask implements Runnable {

    public DismissSaveTask(VideoEditActivity activity) {
        this.activity = activity;
    }

    public final VideoEditActivity activity;

    @Override
    public void run() {
        activity.mySaveDialog.dismiss();
    }
}
