/*
 * Slides the view 300 pixels down from above into place while fading it in.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从上方滑入
 */
public class SlideTop extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -300, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
