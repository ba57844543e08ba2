/*
 * Supplies the three pages of a ViewPager: the current list, the history and my songs. Each page
 * is a PagerItem view built on first use, cached in mItems, and added to or removed from the
 * container as the pager scrolls. setPrimaryItem tracks the visible page and flips
 * setUserVisibleHint, so only the current page is told it is visible.
 */
package com.evdalix.play.playlist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdalix.play.playlist.PagerItem;
import com.evdalix.play.playlist.PlayListCurrentListView;
import com.evdalix.play.playlist.PlayListHistoryListView;
import com.evdalix.play.playlist.PlayListMySongListView;

public class PlayListPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The array length fixes getCount at 3, so positions 0 to 2 are the only ones the pager asks
     * for.
     */
    private PagerItem[] mItems = new PagerItem[3];
    private PagerItem mCurrentPrimaryItem = null;

    public PlayListPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((PagerItem) object).getView() == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pages are built lazily once and reused, so scrolling back to a page restores the same
        // instance and its state.
        if (mItems[position] == null) {
            PagerItem item = getItem(position);
            mItems[position] = item;
        }

        PagerItem pagerItem = mItems[position];

        container.addView(pagerItem.getView());

        // A newly attached page starts hidden unless it is already the primary one, so a neighbour
        // preloaded off-screen does not act as visible.
        if (pagerItem != mCurrentPrimaryItem) {
            pagerItem.setUserVisibleHint(false);
        }

        return pagerItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is detached, and the cached PagerItem stays in mItems for the next
        // instantiateItem.
        container.removeView(((PagerItem) object).getView());
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PagerItem pagerItem = (PagerItem) object;

        // Switching pages clears the hint on the previous page before setting it on the new one,
        // and the old reference is replaced so repeated calls for the same page do nothing.
        if (pagerItem != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }

            pagerItem.setUserVisibleHint(true);
            mCurrentPrimaryItem = pagerItem;
        }
    }

    /**
     * Returns null for any position other than 0, 1 or 2, which getCount never requests.
     */
    private PagerItem getItem(int position) {
        PagerItem pagerItem = null;
        switch (position) {
            case 0:
                pagerItem = new PlayListCurrentListView(mContext);
                break;
            case 1:
                pagerItem = new PlayListHistoryListView(mContext);
                break;
            case 2:
                pagerItem = new PlayListMySongListView(mContext);
                break;
        }

        return pagerItem;
    }
}
