/*
 * Runnable form of activity.finish(), so a screen's exit can be posted or delayed like any other
 * task.
 */
package flc.ast.activity;

import android.app.Activity;

/**
 * Leaves a screen once its saved state has shown.
 */
public class SaveDoneRunnable implements Runnable {

    public SaveDoneRunnable(Activity activity) {
        this.activity = activity;
    }

    public final Activity activity;

    @Override
    public void run() {
        activity.finish();
    }
}
