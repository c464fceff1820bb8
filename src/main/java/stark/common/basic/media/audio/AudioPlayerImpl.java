package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * IAudioPlayer on MediaPlayer; the play time is reported every 500 ms while playing.
 */
public class AudioPlayerImpl implements IAudioPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private IListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && listener != null) {
                listener.onUpdatePlayTime(player.getCurrentPosition(), player.getDuration());
            }
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void setListener(IListener listener) {
        this.listener = listener;
    }

    @Override
    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            player.release();
            player = null;
            return;
        }
        player.setOnCompletionListener(mp -> changed(false));
        player.start();
        changed(true);
    }

    @Override
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            changed(false);
        }
    }

    @Override
    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
            changed(true);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
            changed(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void changed(boolean playing) {
        handler.removeCallbacks(tick);
        if (playing) {
            handler.post(tick);
        }
        if (listener != null) {
            listener.onPlayChange(playing);
        }
    }
}
