package flc.ast.activity;

import VideoHandle.OnEditorListener;

import app.video.editor.R;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Receives the result of the run that burns the text layer into the working clip, started by
 * TextDrawCallback. On success the result becomes the working and the saved clip.
 */
public class TextEditorListener implements OnEditorListener {
    public TextEditorListener(TextDrawCallback callback, String outputPath) {
        this.activity = callback.activity;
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
                activity.showDialog(activity.getString(R.string.video_edit_ing) + Math.round(progress * 100) + "%");
            }
        });
    }
}
