/*
 * Feeds a pinned-section list of cities in which each CityModel's type field marks it as a letter
 * header row (1) or a city row. getView reuses or inflates a different layout for each type, the
 * list widget pins rows of view type 1, and the SectionIndexer methods let a letter bar jump to
 * the header whose letter matches the chosen section. The sections array and the header flag are
 * fixed at construction and are read only by getPositionForSection.
 */
package com.evdalix.rsktv.special.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evdalix.common.model.CityModel;
import com.evdalix.rsktv.special.R;
import com.evdalix.utils.BaseTypeUtils;
import com.evdalix.widget.list.PinnedSectionListView;

public class CityListAdapter extends BaseListAdapter<CityModel> implements
        PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {
    /**
     * Section labels, matched by index against the letters of header rows; may be null or empty.
     */
    private String[] mSections;
    /**
     * True when a list header sits above the first item, which shifts every returned section
     * position down by one.
     */
    private boolean mIsHeaderVisible;

    public CityListAdapter(Context context, String[] sections, @Nullable boolean isHeaderVisible) {
        super(context);
        mSections = sections;
        mIsHeaderVisible = isHeaderVisible;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        CityModel item = getItem(position);
        ViewHolder holder;
        // type 1 is a section header row
        if (type == 1) {
            holder = ViewHolder.get(mContext, convertView, R.layout.item_pinned_list);
            ((TextView)holder.getView(R.id.tv_section_name)).setText(item.getLetter());
            ((TextView)holder.getView(R.id.tv_section_name)).setTypeface(null, Typeface.BOLD);
        } else {
            holder = ViewHolder.get(mContext, convertView, R.layout.item_city_normal);
            ((TextView)holder.getView(R.id.tv_brand_name)).setText(item.getItemName());
        }
        return holder.getConvertView();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the model's type field, so it must stay 0 or 1 to fit
        // the two types declared by getViewTypeCount.
        return getItem(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public String[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Section index 0 and a missing or empty section array both map to the top of the list
        // without scanning.
        if (sectionIndex == 0 || BaseTypeUtils.isArrayEmpty(mSections)) {
            return 0;
        }

        // Linear scan for the first header row whose letter equals the section label; for example,
        // if the header for the label at sectionIndex 2 is at index 7, the result is 7, or 8 when
        // the list header is visible.
        for (int i = 0; i < mList.size(); ++i) {
            CityModel item = mList.get(i);
            if (item.type == 1
                    && mSections[sectionIndex].equals(item.getLetter())) {
                // shift by one when a list header precedes the items
                return mIsHeaderVisible ? i + 1 : i;
            }
        }
        // A label with no matching header row also falls back to position 0.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }
}
