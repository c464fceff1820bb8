package stark.common.basic.media.audio;

/**
 * Plays one audio file at a time and reports its progress to a listener.
 */
public interface IAudioPlayer {

    interface IListener {
        /** Times in ms. */
        void onUpdatePlayTime(int curTime, int totalTime);

        void onPlayChange(boolean playing);
    }

    void setListener(IListener listener);

    void play(String path);

    void pause();

    void resume();

    void stop();

    boolean isPlaying();
}
