/*
 * Shrinks the view around its centre from twice its size, through 1.5, to normal while fading it
 * in.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从大到原样落下并淡入
 */
public class Fall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
