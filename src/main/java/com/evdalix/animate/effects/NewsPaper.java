/*
 * Spins the view through three full turns back to 0 degrees while growing it from a tenth of its
 * size to full and fading it in, all at once.
 */
package com.evdalix.animate.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 像报纸一样旋转放大进入
 */
public class NewsPaper extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.5f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.5f, 1),
                ObjectAnimator.ofFloat(view, "rotation", 1080, 720, 360, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
