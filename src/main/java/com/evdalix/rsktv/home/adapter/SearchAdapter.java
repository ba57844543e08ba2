/*
 * Renders mixed search results in one list, where each SearchResultItem's type picks both its
 * layout, mapped in the constructor, and the branch of convert that fills it. A header type and
 * its row type show the same fields; the header also registers its more button for child clicks.
 * User and recommended-user types read the item's UserInfo, and accompaniment and work types read
 * its SongInfo, so each item must carry the object its type needs. Images load through Glide bound
 * to the application context.
 */
package com.evdalix.rsktv.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.core.BaseApplication;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.entity.SearchResultItem;
import com.evdalix.widget.glide.GlideApp;

import java.util.List;

/**
 * 搜索适配器
 */

public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchResultItem, BaseViewHolder> {
    /**
     * Every type must be mapped here before data binds, since the multi-item base adapter inflates
     * the layout mapped to each item's type.
     */
    public SearchAdapter(List<SearchResultItem> data) {
        super(data);
        // Types come in header/row pairs: 0/1 recommended users, 2/3 accompaniment, 4/5 users,
        // 6/7 works. Types 0 and 1 share the recommended-user row layout.
        addItemType(SearchResultItem.TYPE_RECOMMEND_HEADER, R.layout.item_search_recommend);
        addItemType(SearchResultItem.TYPE_RECOMMEND, R.layout.item_search_recommend);
        addItemType(SearchResultItem.TYPE_ACCOMPANIMENT_HEADER, R.layout.item_search_banzou_header);
        addItemType(SearchResultItem.TYPE_ACCOMPANIMENT, R.layout.item_search_banzou);
        addItemType(SearchResultItem.TYPE_USER_HEADER, R.layout.item_search_user_header);
        addItemType(SearchResultItem.TYPE_USER, R.layout.item_search_user);
        addItemType(SearchResultItem.TYPE_WORK_HEADER, R.layout.item_search_work_header);
        addItemType(SearchResultItem.TYPE_WORK, R.layout.item_search_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultItem item) {
        // A header and its row type share one branch, so a header item is filled from its own data
        // just like a row; only the more-button registration differs.
        if (item.getItemType() == SearchResultItem.TYPE_RECOMMEND_HEADER
                || item.getItemType() == SearchResultItem.TYPE_RECOMMEND) {
            // 推荐用户
            GlideApp.with(BaseApplication.getInstance())
                    .load(item.getUserInfo().getPic())
                    .placeholder(R.drawable.head_icon)
                    .into((ImageView) helper.getView(R.id.search_recommend_user_avatar));

            helper.setText(R.id.search_recommend_user_name, item.getUserInfo().getName());
            // getSongCount is concatenated with 首, so 12 works shows as 12首.
            helper.setText(R.id.search_recommend_user_works, item.getUserInfo().getSongCount() + "首");

            if (item.getItemType() == SearchResultItem.TYPE_RECOMMEND_HEADER) {
                // Registering the child click makes taps on more reach the adapter's
                // OnItemChildClickListener with this item's position.
                helper.addOnClickListener(R.id.more);
            }
        } else if (item.getItemType() == SearchResultItem.TYPE_ACCOMPANIMENT_HEADER
                || item.getItemType() == SearchResultItem.TYPE_ACCOMPANIMENT) {
            // 伴奏
            helper.setText(R.id.search_banzou_name, item.getSongInfo().getTitle());
            if (item.getItemType() == SearchResultItem.TYPE_ACCOMPANIMENT_HEADER) {
                helper.addOnClickListener(R.id.more);
            }
        } else if (item.getItemType() == SearchResultItem.TYPE_USER_HEADER
                || item.getItemType() == SearchResultItem.TYPE_USER) {
            // 用户
            GlideApp.with(BaseApplication.getInstance())
                    .load(item.getUserInfo().getPic())
                    .placeholder(R.drawable.head_icon)
                    .into((ImageView) helper.getView(R.id.search_user_avatar));

            helper.setText(R.id.search_user_name, item.getUserInfo().getName());
            // No space follows the colon here, so 35 fans shows as 粉丝:35, unlike the 粉丝: 35 of
            // UserListAdapter.
            helper.setText(R.id.search_user_fans, "粉丝:" + item.getUserInfo().getFanCount());
            helper.setText(R.id.search_user_works, "作品:" + item.getUserInfo().getSongCount());
            if (item.getItemType() == SearchResultItem.TYPE_USER_HEADER) {
                // 查看更多
                helper.addOnClickListener(R.id.more);
            }

            // Holders are reused across items, so both follow states set text, clickability, color
            // and background explicitly.
            TextView tvFollow = helper.getView(R.id.search_user_follow);
            if (item.getUserInfo().isIsfan()) {
                // 已关注
                tvFollow.setText("已关注");
                // setClickable(false) keeps the button from reporting clicks even when this holder
                // was earlier bound to an unfollowed user and still carries the listener.
                tvFollow.setClickable(false);
                tvFollow.setTextColor(mContext.getResources().getColor(android.R.color.white));
                tvFollow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_half_circle_gray_solid));
            } else {
                // 加关注
                tvFollow.setText("+关注");
                // Clickability is restored because a reused holder may have been disabled by a
                // followed user's binding; the child click then reports follow taps to the
                // adapter.
                tvFollow.setClickable(true);
                tvFollow.setTextColor(mContext.getResources().getColor(R.color.main_red));
                tvFollow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_half_circle_rect_red));
                helper.addOnClickListener(R.id.search_user_follow);
            }

        } else if (item.getItemType() == SearchResultItem.TYPE_WORK_HEADER
                || item.getItemType() == SearchResultItem.TYPE_WORK) {
            // 作品
            GlideApp.with(BaseApplication.getInstance())
                    .load(item.getSongInfo().getSingerPic())
                    .placeholder(R.drawable.head_icon)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.search_work_author_avatar));

            GlideApp.with(BaseApplication.getInstance())
                    .load(item.getSongInfo().getCover())
                    .placeholder(R.mipmap.ic_song_cover)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.search_work_cover));

            // WorkListAdapter fills the same layout but does not load the author avatar.
            helper.setText(R.id.search_work_author, item.getSongInfo().getSingerName());
            helper.setText(R.id.search_work_name, item.getSongInfo().getSongTitle());
            helper.setText(R.id.search_work_description, item.getSongInfo().getDescription());
            if (item.getItemType() == SearchResultItem.TYPE_WORK_HEADER) {
                helper.addOnClickListener(R.id.more);
            }
        }
    }
}
