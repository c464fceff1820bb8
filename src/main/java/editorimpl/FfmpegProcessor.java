/*
 * Builds EpEditor jobs that cut a video or change its speed, each writing to a new path from
 * FileUtil.generateFilePath under /myTemp. Every job gets a Listener that moves EpEditor's
 * callbacks onto the main thread and passes the output path on success or failure.
 * AudioExtractorImpl reuses that Listener for its own jobs.
 */
package editorimpl;

import android.os.Handler;
import android.os.Looper;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import app.callback.ResultCallback;

import stark.common.basic.utils.FileUtil;

/**
 * Cuts and re-times videos through EpEditor. The callback hears on the main thread: onProgress with
 * the progress in percent, onFailure, or onSuccess with the path of the new video.
 */
public class FfmpegProcessor {

    /** Keeps the part from startMs to endMs. */
    public void cut(String videoPath, long startMs, long endMs, ResultCallback callback) {
        String outPath = FileUtil.generateFilePath("/myTemp", ".mp4");
        EpVideo video = new EpVideo(videoPath);
        // clip takes a start and a length in seconds: startMs 2000 and endMs 5000 become clip(2.0,
        // 3.0).
        video.clip(startMs / 1000f, (endMs - startMs) / 1000f);
        EpEditor.exec(video, new EpEditor.OutputOption(outPath), new Listener(outPath, callback));
    }

    /** Plays the video speed times faster; keepAudio 1 keeps its sound, sped up with it, 0 drops it. */
    public void changeSpeed(String videoPath, float speed, int keepAudio, ResultCallback callback) {
        String outPath = FileUtil.generateFilePath("/myTemp", ".mp4");
        if (keepAudio == 1) {
            EpEditor.changeSpeed(videoPath, outPath, speed, new Listener(outPath, callback));
        } else {
            // Without sound, -an drops the audio and setpts=PTS/speed divides every frame's time,
            // so speed 2 halves them. The long argument is the source length divided by speed, so
            // a 10000 ms source gives 5000.
            EpEditor.execCmd(new String[]{"-i", videoPath, "-an", "-filter:v", "setpts=PTS/" + speed, outPath},
                    (long) (EpEditor.durationMs(videoPath) / speed), new Listener(outPath, callback));
        }
    }

    public static class Listener implements OnEditorListener {
        /**
         * Posting to the main looper lets callbacks touch views, whatever thread EpEditor calls
         * from.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final String outPath;
        private final ResultCallback callback;

        public Listener(String outPath, ResultCallback callback) {
            this.outPath = outPath;
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            handler.post(() -> callback.onSuccess(outPath));
        }

        @Override
        public void onFailure() {
            // The output path is passed on failure too, so the caller knows which file the job was
            // writing.
            handler.post(() -> callback.onFailure(outPath));
        }

        @Override
        public void onProgress(float progress) {
            // The fraction becomes a whole percent, so 0.456 gives 46.
            handler.post(() -> callback.onProgress(Math.round(progress * 100)));
        }
    }
}
