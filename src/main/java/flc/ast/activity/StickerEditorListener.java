/*
 * Reports a VideoHandle editing run back to VideoEditActivity. Progress rewrites the dialog text
 * with a percentage. Failure closes the dialog and shows a toast. Success closes the dialog,
 * points the static videoPath and the activity's savePath and oldPath at the output file, and
 * restarts playback of that file. Each event goes through runOnUiThread, so the view work runs on
 * the UI thread whichever thread reports it.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import app.video.editor.R;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Receives the result of the run that burns the sticker layer into the working clip, started by
 * StickerDrawCallback. On success the result becomes the working and the saved clip. The text
 * layer's run (TextEditorListener) ends the same way.
 */
public class StickerEditorListener implements OnEditorListener {
    /**
     * Takes the activity from the StickerDrawCallback; the package-private constructor lets
     * TextEditorListener pass its own.
     */
    public StickerEditorListener(StickerDrawCallback callback, String outputPath) {
        this(callback.activity, outputPath);
    }

    StickerEditorListener(VideoEditActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    public final VideoEditActivity activity;
    public final String outputPath;

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissDialog();
                VideoEditActivity.videoPath = outputPath;
                activity.savePath = outputPath;
                activity.oldPath = outputPath;
                activity.mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
                activity.mDataBinding.videoView.setVideoPath(outputPath);
                // Positions the new file at its first millisecond before playback starts.
                activity.mDataBinding.videoView.seekTo(1);
                activity.mDataBinding.videoView.start();
                activity.startTime();
            }
        });
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissDialog();
                ToastUtils.showShort(R.string.video_edit_def);
            }
        });
    }

    @Override
    public void onProgress(float progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // progress is a fraction: 0.456 becomes Math.round(45.6) = 46 and is shown as the
                // editing text followed by 46%.
                activity.showDialog(activity.getString(R.string.video_edit_ing) + Math.round(progress * 100) + "%");
            }
        });
    }
}
