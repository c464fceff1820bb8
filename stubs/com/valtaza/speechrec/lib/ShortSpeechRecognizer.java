/*
 * Stand-in for the short speech recognition service (com.valtaza.speechrec): it records with the
 * RawAudioRecorder stand-in and recognises the PCM with Debian's pocketsphinx
 * (pocketsphinx_continuous with the en-us model), which .ci/run installs.
 */
package com.valtaza.speechrec.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valtaza.media.recorder.RawAudioRecorder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import stark.common.apis.base.ShortSpeechRecRet;

public class ShortSpeechRecognizer {

    private static final ShortSpeechRecognizer INSTANCE = new ShortSpeechRecognizer();

    private final RawAudioRecorder mRecorder = new RawAudioRecorder();

    public static ShortSpeechRecognizer getInstance() {
        return INSTANCE;
    }

    public void setStateListener(RawAudioRecorder.StateListener listener) {
        mRecorder.setStateListener(listener);
    }

    public RawAudioRecorder.State getState() {
        return mRecorder.getState();
    }

    public long getRecDuration() {
        return mRecorder.getDuration();
    }

    public String getRecFilePath() {
        return mRecorder.getPath();
    }

    public void startRecAudio(String pcmPath) {
        mRecorder.start(pcmPath);
    }

    public void stopRecAudio() {
        mRecorder.stop();
    }

    /** Recognises the PCM file in the background; the answer comes on the main thread. */
    public void startRecognize(Context context, String pcmPath, ResultCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> segments = new ArrayList<>();
            try {
                Process process = new ProcessBuilder("pocketsphinx_continuous", "-infile", pcmPath,
                        "-logfn", "/dev/null").redirectError(ProcessBuilder.Redirect.DISCARD).start();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.trim().isEmpty()) segments.add(line.trim());
                    }
                }
                process.waitFor();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.post(() -> {
                if (segments.isEmpty()) {
                    callback.onResult(false, "No speech was recognised", null);
                } else {
                    callback.onResult(true, "", new ShortSpeechRecRet(segments));
                }
            });
        }).start();
    }
}
