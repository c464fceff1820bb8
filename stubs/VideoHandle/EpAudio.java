/*
 * Stand-in for the EpMedia editor's audio source, which is not served: the file to edit, the part
 * of it to keep, its pitch and its tempo. EpEditor.audioExec turns them into an ffmpeg command.
 */
package VideoHandle;

public class EpAudio {

    final String path;
    float clipStart;
    /** Seconds; 0 keeps all of it. */
    float clipDuration;
    float pitch = 1f;
    float tempo = 1f;

    public EpAudio(String path) {
        this.path = path;
    }

    /** Keeps duration seconds from start (in seconds). */
    public EpAudio clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    /** 1 keeps the pitch; 2 is an octave higher. The tempo stays. */
    public EpAudio setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    /** 2 plays twice as fast (half as long). The pitch stays. */
    public EpAudio setTempo(float tempo) {
        this.tempo = tempo;
        return this;
    }
}
