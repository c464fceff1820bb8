/*
 * Stand-in for the player of the native FMOD voice-effect engine, which no registry serves: it
 * plays the sound through the platform's player, without the effect of effectType.
 */
package player;

import android.content.Context;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;

public class FmodAudioPlayer {

    public IAudioPlayer.IListener listener;
    public int effectType;
    public boolean playing;

    private final AudioPlayerImpl player = new AudioPlayerImpl();

    public FmodAudioPlayer(Context context) {
        player.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlay) {
                playing = isPlay;
                if (listener != null) {
                    listener.onPlayChange(isPlay);
                }
            }

            @Override
            public void onUpdatePlayTime(int curTime, int totalTime) {
                if (listener != null) {
                    listener.onUpdatePlayTime(curTime, totalTime);
                }
            }
        });
    }

    public void play(String path) {
        player.play(path);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.stop();
    }
}
