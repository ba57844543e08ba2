package com.evdalix.animate.effects;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 一种进场动画: 子类在 setupAnimation 中往 AnimatorSet 里放动画, 每个动画都结束在 View 的原样
 * (不透明, 不旋转, 不平移, 不缩放)
 */
public abstract class BaseEffects {
    private static final long DEFAULT_DURATION = 700;

    private long mDuration = DEFAULT_DURATION;
    private AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        // Rotations and scales turn around the view's centre.
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
        setupAnimation(view);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    protected AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
