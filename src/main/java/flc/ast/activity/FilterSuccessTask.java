/*
 * Runs on the UI thread after a filter run succeeds. It closes the dialog, clears isFilter and
 * makes the filtered output the activity's videoPath, leaving oldPath alone so the result stays a
 * preview. It then plays that output from 1 ms with the time label ticking.
 */
package flc.ast.activity;

import app.video.editor.R;

public class FilterSuccessTask implements Runnable {

    public FilterSuccessTask(FilterEditorListener filterListener) {
        this.filterListener = filterListener;
    }

    public final FilterEditorListener filterListener;

    @Override
    public void run() {
        filterListener.activity.dismissDialog();
        filterListener.activity.isFilter = false;
        VideoEditActivity.videoPath = filterListener.outputPath;
        filterListener.activity.mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
        filterListener.activity.mDataBinding.videoView.setVideoPath(VideoEditActivity.videoPath);
        filterListener.activity.mDataBinding.videoView.seekTo(1);
        filterListener.activity.mDataBinding.videoView.start();
        filterListener.activity.startTime();
    }
}
