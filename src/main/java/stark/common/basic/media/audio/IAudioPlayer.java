/*
 * Callers set a listener and then call play with a path; pause, resume, seek and the speed and
 * pitch setters act on the file last played, and stop ends it.
 */
package stark.common.basic.media.audio;

/**
 * Plays one audio file at a time and reports play state and position to a listener.
 */
public interface IAudioPlayer {

    interface IListener {
        /**
         * isPlay is true when playback is running after the change.
         */
        void onPlayChange(boolean isPlay);

        /** Position and duration in milliseconds, reported while playing and after a seek. */
        void onUpdatePlayTime(int position, int duration);
    }

    void setListener(IListener listener);

    /** Starts playing the file from its beginning, replacing what played before. */
    void play(String path);

    void pause();

    void resume();

    void stop();

    boolean isPlaying();

    /** Moves to the position in milliseconds. */
    void seek(int position);

    void setSpeed(float speed);

    void setPitch(float pitch);
}
