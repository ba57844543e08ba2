/*
 * After the list draws its rows, dispatchDraw finds the nearest header row at or above the first
 * visible position, gets a copy of that row from the adapter and draws it at the top. The copy is
 * shifted up when the next header row comes within its height. The copy is cached by position in
 * mPinnedView and mPinnedPosition; a data change or a new adapter clears the cached position, so
 * the next draw builds the copy again.
 */
package com.evdalix.widget.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的 ListView: 当前分组的标题行画在列表顶部, 下一个标题行到来时把它推上去.
 * 哪些行是标题由 adapter 的 isItemViewTypePinned 决定.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View mPinnedView;
    private int mPinnedPosition = -1;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mPinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            mPinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so changes in a dropped adapter
        // no longer affect this view.
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(mDataSetObserver);
        }
        mPinnedView = null;
        mPinnedPosition = -1;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        int section = findSectionPosition(first);
        if (section < 0 || getChildCount() == 0) {
            return;
        }
        // A header row still fully in view needs no copy over it.
        if (section == first && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        View pinned = getPinnedView(section);
        int offset = 0;
        // Only the first header row below the top row matters, and the loop stops once it is
        // found.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(first + i)) {
                int nextTop = getChildAt(i).getTop() - getPaddingTop();
                // Push-up example: with a 40px copy and the next header's top 25px below the
                // padding, offset is -15, so only the copy's lower 25px show, just above that
                // header.
                if (nextTop < pinned.getHeight()) {
                    offset = nextTop - pinned.getHeight();
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, pinned.getWidth(), pinned.getHeight());
        pinned.draw(canvas);
        canvas.restore();
    }

    // The nearest header row at or above position, or -1.
    private int findSectionPosition(int position) {
        // Clamping to getCount() - 1 keeps the search inside the adapter; with an empty list the
        // loop starts at -1 and returns -1 at once.
        for (int i = Math.min(position, getCount() - 1); i >= 0; i--) {
            if (isPinned(i)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isPinned(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Only adapters implementing PinnedSectionListAdapter pin anything, and positions past the
        // end are never headers.
        if (!(adapter instanceof PinnedSectionListAdapter) || position >= getCount()) {
            return false;
        }
        // Types are asked of getAdapter(), which counts list header rows as well.
        return ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(getAdapter().getItemViewType(position));
    }

    private View getPinnedView(int position) {
        // Reusing the copy while the same section stays on top avoids getting and measuring a view
        // on every frame.
        if (mPinnedPosition == position && mPinnedView != null) {
            return mPinnedView;
        }
        // The previous copy is passed as the convert view so the adapter can rebind it for the new
        // position.
        mPinnedView = getAdapter().getView(position, mPinnedView, this);
        mPinnedPosition = position;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams params = mPinnedView.getLayoutParams();
        // A fixed positive layout height is used exactly; wrap or match heights are measured
        // unbounded, at the row's natural height. The width always matches the list's padded
        // content width.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin because dispatchDraw translates the canvas to the list's padding
        // itself.
        mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
        return mPinnedView;
    }
}
