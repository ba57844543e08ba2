/*
 * Wraps ViewPager's touch interception so that an IllegalArgumentException thrown inside it is
 * caught instead of crashing the touch dispatch.
 */
package com.evdalix.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放图片缩放页的 ViewPager: 多指缩放时 ViewPager 可能拿到已经抬起的手指而抛出
 * IllegalArgumentException, 这里吞掉它并不拦截这次事件
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this event to the child views; later events still go through
            // the superclass as usual.
            return false;
        }
    }
}
