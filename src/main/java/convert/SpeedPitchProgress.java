/*
 * Maps speed and pitch to seek bar steps of 0.1: speed 1.0 gives 5, pitch 1.0 gives 9.
 */
package convert;

/**
 * Seek bar positions of the audio editor's speed (0.5..2, 15 steps) and pitch (0.1..2, 19 steps).
 */
public class SpeedPitchProgress {

    public static int speedToProgress(float speed) {
        return Math.round((speed - 0.5f) / 1.5f * 15);
    }

    public static int pitchToProgress(float pitch) {
        return Math.round((pitch - 0.1f) / 1.9f * 19);
    }
}
