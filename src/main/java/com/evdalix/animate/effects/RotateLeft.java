/*
 * Turns the view from 90 degrees about its vertical axis to facing front while moving it 300
 * pixels in from the left and fading it in.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从左边翻转进入
 */
public class RotateLeft extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90, 0),
                ObjectAnimator.ofFloat(view, "translationX", -300, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
