/*
 * Extracts a video's audio track into a new file through EpEditor. Its results come back through
 * FfmpegProcessor.Listener, on the main thread.
 */
package extractimpl;

import VideoHandle.EpEditor;

import editorimpl.FfmpegProcessor;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.FileUtil;

import app.callback.ResultCallback;

/**
 * Writes the sound of a video to a new file in the chosen format through EpEditor. The callback
 * hears on the main thread: onProgress with the progress in percent, onFailure, or onSuccess with
 * the path of the new file.
 */
public class AudioExtractorImpl {

    public void extract(String videoPath, AudioFormat format, ResultCallback callback) {
        // The extension is the format's constant name in lower case, and each file gets a new path
        // under /myExtract.
        String outPath = FileUtil.generateFilePath("/myExtract", "." + format.name().toLowerCase());
        EpEditor.demuxAudio(videoPath, outPath, new FfmpegProcessor.Listener(outPath, callback));
    }
}
