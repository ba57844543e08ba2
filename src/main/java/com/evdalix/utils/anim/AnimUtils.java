/*
 * Factory methods that build, but do not start, property animators on a given view, each driven by
 * SpringInterpolator. Callers start the returned animator themselves, and each call returns a new
 * animator that shares nothing with earlier ones.
 */
package com.evdalix.utils.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.evdalix.core.ApplicationContextHolder;
import com.evdalix.utils.DisplayUtils;

public class AnimUtils {
    private AnimUtils() {
    }

    /**
     * 创建模拟弹簧效果的缩放动画
     */
    public static ObjectAnimator createSpringScaleAnim(View target) {
        ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));
        // The view grows from zero size to full size on both axes over 500 ms.
        scaleX.setDuration(500);
        scaleX.setInterpolator(new SpringInterpolator(0.4f));
        return scaleX;
    }

    /**
     * 创建缩放 和 旋转动画
     */
    public static AnimatorSet createSpringScaleRotateAnimSet(View target) {

        // Scale peaks at 1.4 at the midpoint and returns to 1.0, while rotation swings to -20
        // degrees and back; the set's 1000 ms duration applies to both.
        ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1.0f));

        ObjectAnimator rotateAnim = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("rotation", 0.0f, -20.0f, 0.0f));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new SpringInterpolator(0.8f));
        animatorSet.playTogether(scaleX, rotateAnim);

        return animatorSet;
    }


    /**
     * 创建模拟弹簧效果的位移动画
     */
    public static ObjectAnimator createSpringTranslateAnim(View target) {
        // Starts 24 dp below the resting position, converted to pixels with the app context, and
        // slides up to 0; no duration is set, so the animator's default duration applies.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("translationY",
                        DisplayUtils.dp2px(ApplicationContextHolder.getContext(), 24f), 0f));
        animator.setInterpolator(new SpringInterpolator(0.4f));
        return animator;
    }

    /**
     * 创建模拟弹簧效果的旋转动画
     */
    public static ObjectAnimator createSpringRotateAnim(View target, float preValue, float endValue) {
        // Rotates from preValue to endValue over 1500 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("rotation",
                        preValue, endValue));
        animator.setInterpolator(new SpringInterpolator(0.4f));
        animator.setDuration(1500);
        return animator;
    }
}
