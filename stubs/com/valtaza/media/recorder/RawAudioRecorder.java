/*
 * Stand-in for the microphone recorder (com.valtaza.media.recorder), a device: it records nothing
 * but hands back the PCM (16 kHz, mono, 16-bit little-endian) of the file that the system property
 * "stub.mic.pcm" names; a missing file gives an empty recording.
 */
package com.valtaza.media.recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class RawAudioRecorder {

    public static final String PROPERTY_PCM = "stub.mic.pcm";

    /** Told of each state change on the main thread. */
    public interface c_2 {
        void a(d_2 oldState, d_2 newState);
    }

    /** The recorder's states. */
    public enum d_2 {
        IDLE, REC
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private d_2 mState = d_2.IDLE;
    private c_2 mListener;
    private String mPath;
    private long mStartTime;

    public void setStateListener(c_2 listener) {
        mListener = listener;
    }

    public d_2 getState() {
        return mState;
    }

    public String getPath() {
        return mPath;
    }

    /** Milliseconds since the recording started, 0 when idle. */
    public long getDuration() {
        return mState == d_2.REC ? SystemClock.uptimeMillis() - mStartTime : 0;
    }

    public void start(String path) {
        if (mState == d_2.REC) return;
        mPath = path;
        mStartTime = SystemClock.uptimeMillis();
        setState(d_2.REC);
    }

    /** Ends the recording: the file at the started path then holds the PCM heard. */
    public void stop() {
        if (mState != d_2.REC) return;
        File out = new File(mPath);
        try {
            out.getParentFile().mkdirs();
            String source = System.getProperty(PROPERTY_PCM);
            if (source != null && new File(source).isFile()) {
                Files.copy(new File(source).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.write(out.toPath(), new byte[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        setState(d_2.IDLE);
    }

    private void setState(d_2 state) {
        d_2 old = mState;
        mState = state;
        if (mListener != null) {
            c_2 listener = mListener;
            mHandler.post(() -> listener.a(old, state));
        }
    }
}
