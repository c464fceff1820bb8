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
    public interface StateListener {
        void onStateChanged(State oldState, State newState);
    }

    /** The recorder's states. */
    public enum State {
        IDLE, REC
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private State mState = State.IDLE;
    private StateListener mListener;
    private String mPath;
    private long mStartTime;

    public void setStateListener(StateListener listener) {
        mListener = listener;
    }

    public State getState() {
        return mState;
    }

    public String getPath() {
        return mPath;
    }

    /** Milliseconds since the recording started, 0 when idle. */
    public long getDuration() {
        return mState == State.REC ? SystemClock.uptimeMillis() - mStartTime : 0;
    }

    public void start(String path) {
        if (mState == State.REC) return;
        mPath = path;
        mStartTime = SystemClock.uptimeMillis();
        setState(State.REC);
    }

    /** Ends the recording: the file at the started path then holds the PCM heard. */
    public void stop() {
        if (mState != State.REC) return;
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
        setState(State.IDLE);
    }

    private void setState(State state) {
        State old = mState;
        mState = state;
        if (mListener != null) {
            StateListener listener = mListener;
            mHandler.post(() -> listener.onStateChanged(old, state));
        }
    }
}
