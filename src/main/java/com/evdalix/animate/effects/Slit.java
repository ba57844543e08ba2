/*
 * Opens the view from edge-on about its vertical axis. It stays near 88 degrees while growing from
 * nothing to 0.9 scale by mid-duration, then turns to face front as the scale reaches 1, while
 * alpha rises steadily.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从一条竖缝展开
 */
public class Slit extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90, 88, 88, 45, 0),
                ObjectAnimator.ofFloat(view, "scaleX", 0, 0.5f, 0.9f, 0.9f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0, 0.5f, 0.9f, 0.9f, 1),
                ObjectAnimator.ofFloat(view, "alpha", 0, 0.4f, 0.8f, 1));
    }
}
