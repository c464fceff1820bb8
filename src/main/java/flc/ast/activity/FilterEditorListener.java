/*
 * Receives the EpEditor callbacks for one filter run and passes each one to the activity's UI
 * thread. Progress updates the dialog text. Success and failure go to FilterSuccessTask and
 * FilterFailureTask, which read this listener's activity and outputPath.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import app.video.editor.R;

import java.text.DecimalFormat;

public class FilterEditorListener implements OnEditorListener {
    public FilterEditorListener(VideoEditActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    public final VideoEditActivity activity;
    public final String outputPath;

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new FilterSuccessTask(this));
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new FilterFailureTask(this));
    }

    @Override
    public void onProgress(float progress) {
        // Progress is scaled to a percentage, clamped to 0..100 and shown with one decimal, so
        // 0.4567 reads "45.7".
        float currentProcessing = progress * 100;
        if (currentProcessing > 100) {
            currentProcessing = 100;
        }
        if (currentProcessing < 0) {
            currentProcessing = 0;
        }
        DecimalFormat df = new DecimalFormat("#.0");
        String percent = df.format(currentProcessing);
        activity.runOnUiThread(() -> activity.showDialog(activity.getString(R.string.add_filter_ing) + percent + "%"));
    }
}
