package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * IAudioPlayer on the platform's MediaPlayer. The play time is reported on the main thread while
 * playing, and once more on each change.
 */
public class AudioPlayerImpl implements IAudioPlayer {

    private static final int UPDATE_INTERVAL = 200;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private IListener mListener;
    private float mSpeed = 1f;
    private float mPitch = 1f;

    private final Runnable mUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            if (mListener != null) {
                mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
            }
            mHandler.removeCallbacks(this);
            if (mPlayer.isPlaying()) {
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
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            player.release();
            notifyPlayChange(false);
            return;
        }
        mPlayer = player;
        player.setOnCompletionListener(mp -> {
            mHandler.post(mUpdateTask);
            notifyPlayChange(false);
        });
        player.start();
        applyParams();
        notifyPlayChange(true);
        mHandler.post(mUpdateTask);
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            notifyPlayChange(false);
        }
    }

    @Override
    public void resume() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            applyParams();
            notifyPlayChange(true);
            mHandler.post(mUpdateTask);
        }
    }

    @Override
    public void seek(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
            mHandler.post(mUpdateTask);
        }
    }

    @Override
    public void stop() {
        mHandler.removeCallbacks(mUpdateTask);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            notifyPlayChange(false);
        }
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) {
            applyParams();
        }
    }

    @Override
    public void setPitch(float pitch) {
        mPitch = pitch;
        if (isPlaying()) {
            applyParams();
        }
    }

    /** Changing the parameters of a paused player would start it, so they are applied while it plays. */
    private void applyParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed).setPitch(mPitch));
        }
    }

    private void notifyPlayChange(boolean isPlay) {
        if (mListener != null) {
            mListener.onPlayChange(isPlay);
        }
    }
}
