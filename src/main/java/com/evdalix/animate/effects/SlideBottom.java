/*
 * Slides the view up 300 pixels from below into its place while fading it in from transparent.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从下方滑入
 */
public class SlideBottom extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 300, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
