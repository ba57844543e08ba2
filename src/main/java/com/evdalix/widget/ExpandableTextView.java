/*
 * Shows text that folds to three lines with a toggle below it. setText and the toggle both set a
 * relayout flag and request layout. The next onMeasure measures the full text to count its lines
 * and hides the toggle when three lines are enough; otherwise it limits the lines when collapsed,
 * labels the toggle and measures again. Measure passes without the flag keep the previous setup.
 */
package com.evdalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalix.rsktv.utils.R;

/**
 * 可展开的文字: 超过 3 行时折叠显示, 点 "展开"/"收起" 切换
 */
public class ExpandableTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mContentTv;
    private TextView mToggleTv;
    /**
     * Starts collapsed, so long text first shows three lines.
     */
    private boolean mCollapsed = true;
    // Set when the text or the state changed, so the next measure decides on the toggle again.
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_expandable_text, this);
        mContentTv = findViewById(R.id.tv_expandable_content);
        mToggleTv = findViewById(R.id.tv_expandable_toggle);
        mToggleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmCollapsed(!mCollapsed);
            }
        });
    }

    public void setText(String text) {
        mContentTv.setText(text);
        mRelayout = true;
        requestLayout();
    }

    public void setmCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
        mRelayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared first so later measure passes keep the current line limit and toggle instead of
        // recounting.
        mRelayout = false;
        // Measured in full first to count the lines; short texts need no toggle.
        mToggleTv.setVisibility(GONE);
        mContentTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The line count comes from the unlimited measure just done: text wrapping to five lines
        // at this width gets the toggle, and text of three lines does not.
        if (mContentTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        // When expanded, the limit stays unlimited, so the whole text shows with the collapse
        // label.
        if (mCollapsed) {
            mContentTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mToggleTv.setText(mCollapsed ? R.string.widgets_expand : R.string.widgets_collapse);
        mToggleTv.setVisibility(VISIBLE);
        // Measured again because the line limit and the toggle's visibility changed the children's
        // sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
