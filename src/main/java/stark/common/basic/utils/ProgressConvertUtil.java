package stark.common.basic.utils;

/**
 * Converts between a seek bar's progress and the value it stands for.
 */
public class ProgressConvertUtil {

    /** The value of progress when 0..maxProgress spans min..max evenly. */
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
