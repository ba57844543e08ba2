/*
 * Caps how many tags a TagGroup shows. The limit comes from the maxTagCount styled attribute or
 * from setMaxTagCount. setTags keeps only that many leading entries before handing the array to
 * the parent. A limit of zero or below means no cap.
 */
package com.evdalix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evdalix.rsktv.utils.R;

import me.gujun.android.taggroup.TagGroup;

/**
 * 自定义tag布局
 */
public class CustomTagGroup extends TagGroup {

    // 显示的最大个数
    private int maxTagCount = -1;

    public CustomTagGroup(Context context) {
        this(context, null);
    }

    public CustomTagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute defaults to -1 (no cap) when absent; recycle sits in finally so the TypedArray
     * is released even if reading it throws.
     */
    public CustomTagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取属性值
        TypedArray argArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTagGroup);
        try {
            maxTagCount = argArray.getInteger(R.styleable.CustomTagGroup_maxTagCount, -1);
        } finally {
            argArray.recycle();
        }
    }


    public int getMaxTagCount() {
        return maxTagCount;
    }

    /**
     * A new cap only affects later setTags calls; tags already shown are not trimmed again.
     */
    public void setMaxTagCount(int maxTagCount) {
        this.maxTagCount = maxTagCount;
    }


    public void setTags(String... tags) {
        super.setTags(processTags(tags));
    }

    /**
     * 处理tag数
     */
    private String[] processTags(String... tags) {
        // 有限制的，值大于0 & 小于数组长度的时候
        if (tags != null && maxTagCount > 0 && maxTagCount < tags.length) {
            // Example: with maxTagCount 3 and tags A, B, C, D, E, the copy holds A, B, C.
            String[] newTags = new String[maxTagCount];
            for (int index = 0; index < maxTagCount; index ++) {
                newTags[index] = tags[index];
            }
            return newTags;
        }

        // Null input, a cap of zero or below, or a cap at or above the length return the array
        // unchanged, e.g. cap 5 with 3 tags keeps all 3.
        return tags;
    }
}
