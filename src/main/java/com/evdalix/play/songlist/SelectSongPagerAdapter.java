/*
 * Supplies the picker's three pages to a ViewPager. Each page view is created lazily on first use
 * and cached, so a page that returns keeps its selections. The adapter tracks the current primary
 * page and flips visibility hints so that only that page is marked visible.
 */
package com.evdalix.play.songlist;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdalix.play.playlist.PagerItem;

@Deprecated
public class SelectSongPagerAdapter extends PagerAdapter {

    private PagerItem mCurrentPrimaryItem = null;

    /**
     * Fixed at three slots, matching the three tabs; getCount returns this length.
     */
    private PagerItem[] mItems = new PagerItem[3];

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the PagerItem itself as the key, so the pager's view is compared
        // against the item's view.
        return ((PagerItem) object).getView() == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mItems[position] == null) {
            mItems[position] = new SelectSongView(container.getContext());
        }

        PagerItem item = mItems[position];
        // The view is added here and removed in destroyItem, but the PagerItem stays cached in
        // mItems, so the same instance is added back later.
        container.addView(item.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // New pages start hidden unless they are already primary; setPrimaryItem then marks the
        // visible one.
        if (item != mCurrentPrimaryItem) {
            item.setUserVisibleHint(false);
        }

        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PagerItem item = (PagerItem) object;
        container.removeView(item.getView());
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position,
                               @NonNull Object object) {
        PagerItem item = (PagerItem) object;
        // Acts only when the primary page changes, since the pager can call this repeatedly for
        // the same page.
        if (item != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }

            item.setUserVisibleHint(true);
            mCurrentPrimaryItem = item;
        }
    }
}
