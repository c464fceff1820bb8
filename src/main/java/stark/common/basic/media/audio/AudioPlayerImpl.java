package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

/**
 * IAudioPlayer on Android's MediaPlayer. While playing it reports the position every
 * UPDATE_INTERVAL milliseconds on the main thread.
 */
public class AudioPlayerImpl implements IAudioPlayer {

    private static final int UPDATE_INTERVAL = 200;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private IListener mListener;
    private boolean mPrepared;
    /** The position a seek goes to until it completes, else -1. */
    private int mSeekTarget = -1;
    private float mSpeed = 1f;
    private float mPitch = 1f;

    private final Runnable mUpdateTask = new Runnable() {
        @Override
        public void run() {
            notifyTime();
            if (isPlaying()) {
                mHandler.postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    @Override
    public void setListener(IListener listener) {
        mListener = listener;
    }

    @Override
    public void play(String path) {
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mSpeed != 1f || mPitch != 1f) applyParams();
            mp.start();
            onStateChange();
        });
        mPlayer.setOnCompletionListener(mp -> onStateChange());
        mPlayer.setOnSeekCompleteListener(mp -> mSeekTarget = -1);
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            onStateChange();
            return true;
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            onStateChange();
        }
    }

    @Override
    public void resume() {
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            onStateChange();
        }
    }

    @Override
    public void stop() {
        boolean wasPlaying = isPlaying();
        release();
        if (wasPlaying && mListener != null) {
            mListener.onPlayChange(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    @Override
    public void seek(int position) {
        if (mPrepared && position != getPosition()) {
            mSeekTarget = position;
            mPlayer.seekTo(position);
        }
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        applyParams();
    }

    @Override
    public void setPitch(float pitch) {
        mPitch = pitch;
        applyParams();
    }

    private void applyParams() {
        if (!mPrepared) return;
        boolean wasPlaying = mPlayer.isPlaying();
        try {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed).setPitch(mPitch));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting a speed starts a paused player; keep it paused.
        if (!wasPlaying && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    private void onStateChange() {
        mHandler.removeCallbacks(mUpdateTask);
        if (mListener != null) {
            mListener.onPlayChange(isPlaying());
        }
        mUpdateTask.run();
    }

    private void notifyTime() {
        if (mListener != null && mPrepared) {
            mListener.onUpdatePlayTime(getPosition(), mPlayer.getDuration());
        }
    }

    private int getPosition() {
        return mSeekTarget >= 0 ? mSeekTarget : mPlayer.getCurrentPosition();
    }

    private void release() {
        mHandler.removeCallbacks(mUpdateTask);
        mPrepared = false;
        mSeekTarget = -1;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
