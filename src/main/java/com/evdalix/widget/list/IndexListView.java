/*
 * Stacks three children in a frame: a full-size PinnedSectionListView, a 24dp IndexBar along the
 * right edge, and a 64dp centred letter bubble. setAdapter gives the adapter to the list and, when
 * it is a SectionIndexer, its sections to the bar. Touches on the bar map the finger's height to a
 * section, scroll the list there through the indexer and show that letter; lifting or cancelling
 * hides the bubble. The outer view and the bar share the sections array and the indexer.
 */
package com.evdalix.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evdalix.rsktv.utils.R;

/**
 * 带字母索引的分组列表: 左边是 PinnedSectionListView, 右边一列字母来自 adapter 的 getSections();
 * 按住或滑过一个字母时, 列表跳到 getPositionForSection 给出的位置, 屏幕中间显示该字母.
 * adapter 需实现 SectionIndexer.
 */
public class IndexListView extends FrameLayout {
    private PinnedSectionListView mListView;
    private IndexBar mIndexBar;
    private TextView mLetterTv;
    private SectionIndexer mIndexer;

    public IndexListView(Context context) {
        this(context, null);
    }

    public IndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new PinnedSectionListView(context);
        mListView.setVerticalScrollBarEnabled(false);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        // Added after the list, so the bar draws above it and gets touches on its strip first.
        addView(mIndexBar, new LayoutParams(dp2px(24), LayoutParams.MATCH_PARENT, Gravity.RIGHT));

        mLetterTv = new TextView(context);
        mLetterTv.setGravity(Gravity.CENTER);
        mLetterTv.setTextColor(Color.WHITE);
        mLetterTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mLetterTv.setBackgroundResource(R.drawable.widgets_index_letter_bg);
        mLetterTv.setVisibility(GONE);
        // Added last so the bubble draws over both the list and the bar; it starts hidden.
        addView(mLetterTv, new LayoutParams(dp2px(64), dp2px(64), Gravity.CENTER));
    }

    public PinnedSectionListView getListView() {
        return mListView;
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
        // An adapter that is not a SectionIndexer gets an empty bar, which draws nothing and
        // ignores touches, so selectSection is never reached with a null indexer.
        mIndexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
        Object[] sections = mIndexer == null ? null : mIndexer.getSections();
        mIndexBar.setSections(sections == null ? new Object[0] : sections);
    }

    private void selectSection(int section) {
        // The position counts list header rows when the adapter does (see CityListAdapter).
        mListView.setSelection(mIndexer.getPositionForSection(section));
        // Reads the letter from the bar's own array, the same array the touched index was clamped
        // against.
        mLetterTv.setText(String.valueOf(mIndexBar.mSections[section]));
        mLetterTv.setVisibility(VISIBLE);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class IndexBar extends View {
        private Object[] mSections = new Object[0];
        private Paint mPaint;
        private int mTouchedSection = -1;

        IndexBar(Context context) {
            super(context);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.parseColor("#666666"));
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setSections(Object[] sections) {
            mSections = sections;
            invalidate();
        }

        /**
         * Each section gets an equal share of the padded height: 26 sections on 520px give 20px
         * cells.
         */
        private float cellHeight() {
            return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mSections.length;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cell = cellHeight();
            for (int i = 0; i < mSections.length; i++) {
                // Centres the text vertically in its cell. Ascent is negative, so subtracting half
                // of descent plus ascent moves the baseline below the cell centre by about half
                // the text height.
                float y = getPaddingTop() + cell * i + cell / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(mSections[i]), getWidth() / 2f, y, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mSections.length == 0) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Above the first letter counts as the first, below the last as the last.
                    int section = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                    section = Math.max(0, Math.min(section, mSections.length - 1));
                    // Moves within one cell do not select again, so the list jumps once per new
                    // section. With 20px cells and no padding, y=45 gives section 2, and moving to
                    // y=59 changes nothing.
                    if (section != mTouchedSection) {
                        mTouchedSection = section;
                        selectSection(section);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Resetting to -1 makes the next press select its section even if it matches
                    // the last one.
                    mTouchedSection = -1;
                    mLetterTv.setVisibility(GONE);
                    return true;
            }
            // Other actions are consumed too, so the list underneath never sees a gesture that
            // starts on the bar.
            return true;
        }
    }
}
