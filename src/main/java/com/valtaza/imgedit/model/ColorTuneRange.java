/*
 * getMin() + f * getRange() for f from 0 to 1 covers each span; f = 0.5 gives 1 for brightness and
 * saturation and 0 for contrast.
 */
package com.valtaza.imgedit.model;

/**
 * The span of each colour-tuning value: brightness and saturation are factors (1 leaves the
 * picture as it is), contrast is an offset (0 leaves it).
 */
public enum ColorTuneRange {
    BRIGHTNESS(0f, 2f), SATURATION(0f, 2f), CONTRAST(-1f, 1f);

    private final float min;
    private final float max;

    ColorTuneRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public float getRange() {
        return max - min;
    }
}
