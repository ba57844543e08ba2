/*
 * Binds SongInfo entries to feed rows showing cover, name, singer, a star rating and play,
 * follow-sing and like counts, with the sing button registered for child clicks. Name and singer
 * fall back to other SongInfo fields when the preferred one is empty.
 */
package com.evdalix.rsktv.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.core.BaseApplication;
import com.evdalix.rsktv.home.R;
import com.evdalix.utils.CommonUtil;
import com.evdalix.widget.StarView;
import com.evdalix.widget.glide.GlideApp;

import java.util.List;

/**
 * Description：动态列表 Adapter
 */
public class TrendsAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

    public TrendsAdapter(@Nullable List<SongInfo> data) {
        super(R.layout.item_trends, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        // Null entries are skipped, so no getter runs on them. Below, TextUtils.isEmpty treats
        // null and "" alike: a null title with songTitle Hello shows Hello, and an empty
        // singerName shows the author as 演唱者: followed by that name.
        if (item != null) {
            // 歌曲封面
            GlideApp.with(BaseApplication.getInstance())
                    .load(item.getCover())
                    .placeholder(R.mipmap.ic_song_cover)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.item_trends_iv_song_cover));

            // 歌曲名
            helper.setText(R.id.item_trends_tv_song_name, TextUtils.isEmpty(item.getTitle()) ? item.getSongTitle() : item.getTitle());

            // 歌手
            helper.setText(R.id.item_trends_tv_song_singer, String.format("演唱者: %s",
                    TextUtils.isEmpty(item.getSingerName()) ? item.getAuthor() : item.getSingerName()));

            // 推荐值
            StarView starView = helper.getView(R.id.item_trends_iv_song_star);
            // Both StarView values are set on every bind, since the holder may have shown another
            // item before.
            starView.setCount(item.getRecommendRate());
            starView.setStarResId(R.mipmap.ic_star_orange);

            // 演唱按钮
            helper.addOnClickListener(R.id.item_trends_btn_sing);

            // 播放次数
            helper.setText(R.id.item_trends_btn_listen_count, CommonUtil.formatNumber(item.getPlayed(), 10000, "W"));

            // 跟唱次数
            helper.setText(R.id.item_trends_btn_sing_count, CommonUtil.formatNumber(item.getCopyed(), 10000, "W"));

            // 点赞数
            helper.setText(R.id.item_trends_btn_praise_count, CommonUtil.formatNumber(item.getCollected(), 10000, "W"));
        }
    }

}
