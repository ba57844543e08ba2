/*
 * Turns the view about its vertical axis from edge-on (-90 degrees) to facing front while fading
 * it in.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 绕竖轴翻转进入
 */
public class FlipH extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", -90, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
