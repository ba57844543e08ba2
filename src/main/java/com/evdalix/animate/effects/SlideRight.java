/*
 * Slides the view 300 pixels leftward from its right into place while fading it in.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从右边滑入
 */
public class SlideRight extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 300, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
