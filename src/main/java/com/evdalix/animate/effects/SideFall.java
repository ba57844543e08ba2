/*
 * Drops the view from double size to normal while turning it from 25 degrees to upright, sliding
 * it 80 pixels leftward into place and fading it in.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从右上斜着落下
 */
public class SideFall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1),
                ObjectAnimator.ofFloat(view, "rotation", 25, 0),
                ObjectAnimator.ofFloat(view, "translationX", 80, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
