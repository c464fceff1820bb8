/*
 * A linear map both ways: with min 0.5, max 2 and maxProgress 100, progress 50 gives 0.5 + 1.5 *
 * 50 / 100 = 1.25, and value 1.25 gives round(0.5 * 100) = 50.
 */
package stark.common.basic.utils;

/**
 * Converts between a seek bar's 0..max progress and a value from min to max.
 */
public class ProgressConvertUtil {

    public static float progress2value(int progress, float minValue, float maxValue, int maxProgress) {
        return minValue + (maxValue - minValue) * progress / maxProgress;
    }

    public static int value2Progress(float value, float minValue, float maxValue, int maxProgress) {
        return Math.round((value - minValue) / (maxValue - minValue) * maxProgress);
    }
}
