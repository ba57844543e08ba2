/*
 * Adds colored gaps around the items of a RecyclerView laid out by a LinearLayoutManager, in
 * either orientation. getItemOffsets reserves the space, and onDraw paints the divider color into
 * those same gaps, so both follow one sizing rule. The first item gets mStartSpace before it, the
 * last item gets mEndSpace after it, and every other item gets mSpace after it. A lone item gets
 * both the start and end gaps.
 */
package com.evdalix.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap after every item except the last; the constructor clamps it to zero or above.
     */
    private int mSpace;
    /**
     * Gap before the first item only.
     */
    private int mStartSpace;
    /**
     * Gap after the last item only.
     */
    private int mEndSpace;
    private int mColor;
    /**
     * One ColorDrawable is shared by all gaps; its bounds are reset before each draw.
     */
    private Drawable mDivider;

    /**
     * Uses one size for every gap, e.g. space 8 gives 8 before the first item, 8 between items and
     * 8 after the last.
     */
    public LinearItemDecoration(final int space, final int color){
        this(space, space, space, color);
    }

    /**
     * Only space goes through Math.max, so -5 becomes 0; startSpace and endSpace are stored as
     * given.
     */
    public LinearItemDecoration(final int space, final int startSpace, final int endSpace, final int color){
        this.mSpace = Math.max(space, 0);
        this.mStartSpace = startSpace;
        this.mEndSpace = endSpace;
        this.mColor = color;
        mDivider = new ColorDrawable(color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast means the layout manager must be a LinearLayoutManager or a subclass; any other
        // manager throws ClassCastException here.
        LinearLayoutManager llm = (LinearLayoutManager) parent.getLayoutManager();
        if(llm.getOrientation() == LinearLayoutManager.VERTICAL){
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Each gap spans the parent's width minus its horizontal padding. Only children currently
     * attached are drawn, and each child's layout position picks the gap sizes.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        final int itemCount = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int pos = parent.getChildLayoutPosition(child);

            if(pos == 0 && itemCount == 1){
                // The top gap ends at the child's top edge minus its top margin; adding
                // translationY keeps it with an animating child. Example: top 100, margin 4,
                // translation 0, mStartSpace 10 gives bounds 86 to 96.
                final int topTop = child.getTop() - params.topMargin + Math.round(ViewCompat.getTranslationY(child));
                final int topBottom = topTop - mStartSpace;

                mDivider.setBounds(left, topBottom, right, topTop);
                mDivider.draw(c);

                // Example: bottom 200, bottomMargin 4, mEndSpace 12 paints from 204 to 216.
                final int bottomTop = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int bottomBottom = bottomTop + mEndSpace;

                mDivider.setBounds(left, bottomTop, right, bottomBottom);
                mDivider.draw(c);
            } else if(pos == 0){
                final int topTop = child.getTop() - params.topMargin + Math.round(ViewCompat.getTranslationY(child));
                final int topBottom = topTop - mStartSpace;

                mDivider.setBounds(left, topBottom, right, topTop);
                mDivider.draw(c);

                final int bottomTop = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int bottomBottom = bottomTop + mSpace;

                mDivider.setBounds(left, bottomTop, right, bottomBottom);
                mDivider.draw(c);
            } else if(pos == itemCount - 1){
                final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int bottom = top + mEndSpace;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }else {
                // Middle items draw only the mSpace gap below themselves; the gap above comes from
                // the previous item.
                final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int bottom = top + mSpace;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Mirrors drawVertical across the axis: gaps span the parent's height minus vertical padding,
     * and child left/right edges plus margins and translationX set their positions.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        final int itemCount = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int pos = parent.getChildLayoutPosition(child);

            if(pos == 0 && itemCount == 1){
                // The start gap ends at the child's left edge minus its left margin and reaches
                // mStartSpace pixels further left.
                final int leftRight = child.getLeft() - params.leftMargin + Math.round(ViewCompat.getTranslationX(child));
                final int leftLeft = leftRight - mStartSpace;

                mDivider.setBounds(leftLeft, top, leftRight, bottom);
                mDivider.draw(c);

                final int rightLeft = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
                final int rightRight = rightLeft + mEndSpace;

                mDivider.setBounds(rightLeft, top, rightRight, bottom);
                mDivider.draw(c);
            }
            else if(pos == 0){
                final int leftRight = child.getLeft() - params.leftMargin + Math.round(ViewCompat.getTranslationX(child));
                final int leftLeft = leftRight - mStartSpace;

                mDivider.setBounds(leftLeft, top, leftRight, bottom);
                mDivider.draw(c);

                final int rightLeft = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
                final int rightRight = rightLeft + mSpace;

                mDivider.setBounds(rightLeft, top, rightRight, bottom);
                mDivider.draw(c);
            }
            else if(pos == itemCount - 1){
                final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
                final int right = left + mEndSpace;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            else {
                final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
                final int right = left + mSpace;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // These position rules must match drawVertical and drawHorizontal, or the painted color
        // would not line up with the reserved space.
        LinearLayoutManager llm = (LinearLayoutManager) parent.getLayoutManager();
        final int pos = parent.getChildLayoutPosition(view);
        final int itemCount = parent.getAdapter().getItemCount();

        if(llm.getOrientation() == LinearLayoutManager.VERTICAL){
            if(pos == 0 && itemCount == 1){
                // Vertical sizes go to top and bottom, e.g. mStartSpace 10 and mEndSpace 12 give a
                // lone item top 10 and bottom 12.
                outRect.set(0, mStartSpace, 0, mEndSpace);
            } else if(pos == 0){
                // First of several items: mStartSpace above it, mSpace below it.
                outRect.set(0, mStartSpace, 0, mSpace);
            } else if(pos == itemCount - 1){
                outRect.set(0, 0, 0, mEndSpace);
            } else {
                outRect.set(0, 0, 0, mSpace);
            }
        } else {
            if(pos == 0 && itemCount == 1){
                // Horizontal uses the same sizes in the left and right offsets.
                outRect.set(mStartSpace, 0, mEndSpace, 0);
            } else if(pos == 0){
                outRect.set(mStartSpace, 0, mSpace, 0);
            } else if(pos == itemCount - 1){
                outRect.set(0, 0, mEndSpace, 0);
            } else {
                outRect.set(0, 0, mSpace, 0);
            }
        }
    }

    /**
     * Returns the color given to the constructor; changing the color would need a new decoration,
     * since mDivider is built once.
     */
    public int getColor(){
        return this.mColor;
    }

    /**
     * Returns the between-item gap after clamping, so it is never negative.
     */
    public int getSpace(){
        return this.mSpace;
    }
}
