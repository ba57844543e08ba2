package com.evdalix.utils.anim;

import android.animation.TimeInterpolator;

/**
 * 弹簧效果插值器: overshoots the end value and settles on it in damped swings; a smaller factor
 * swings faster.
 */
public class SpringInterpolator implements TimeInterpolator {
    private final float factor;

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // 0 at the start and close to 1 at the end (within 2^-10).
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
