package stark.common.basic.media.audio;

/**
 * Plays one audio file at a time and reports its state and play time.
 */
public interface IAudioPlayer {

    interface IListener {
        void onPlayChange(boolean isPlay);

        /** Both in milliseconds. */
        void onUpdatePlayTime(int curTime, int totalTime);
    }

    void setListener(IListener listener);

    /** Plays path from its start, replacing what played before. */
    void play(String path);

    boolean isPlaying();

    void pause();

    void resume();

    void seek(int msec);

    void stop();

    /** 1 is normal speed; the pitch stays. */
    void setSpeed(float speed);

    /** 1 is the normal pitch; the speed stays. */
    void setPitch(float pitch);
}
