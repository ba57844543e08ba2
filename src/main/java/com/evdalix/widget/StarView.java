/*
 * Lays out a row of identical star images and rebuilds it from scratch whenever the count or the
 * image changes, so either setter may be called first.
 */
package com.evdalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 推荐星级: 横向显示 count 个 starResId 图片
 */
public class StarView extends LinearLayout {
    private int mCount;
    private int mStarResId;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        mCount = count;
        showStars();
    }

    public void setStarResId(int starResId) {
        mStarResId = starResId;
        showStars();
    }

    // A count of 0 or less, or no image yet, shows no star.
    private void showStars() {
        removeAllViews();
        if (mStarResId == 0) {
            return;
        }
        // Two dp of right padding per star, for example 6px on a density-3 screen, spaces the row.
        int space = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mCount; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(mStarResId);
            star.setPadding(0, 0, space, 0);
            addView(star);
        }
    }
}
