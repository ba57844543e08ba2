/*
 * Binds collected items to item_mycollect rows. The constructor's type chooses which layout area
 * is visible and whether the score shows. Each row fills the singer avatar and name, a date, the
 * song cover and title, and the score, comment and play counts.
 */
package com.evdalix.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.Collect;
import com.evdalix.user.R;
import com.evdalix.utils.DateTimeUtils;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<Collect,BaseViewHolder>{

    /**
     * A type of "TOPIC" switches every row to area2 without a score. Any other value shows area1
     * with the score. It must be non-null, because convert calls equals on it.
     */
    private String type;
    public MyCollectAdapter(@Nullable List<Collect> data,String type) {
        super(R.layout.item_mycollect, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Collect item) {

        if (item!=null){
            // Both branches set all three visibilities, because recycled rows keep whatever the
            // previous item set.
            if (type.equals("TOPIC")) {
                helper.getView(R.id.area1).setVisibility(View.GONE);
                helper.getView(R.id.area2).setVisibility(View.VISIBLE);
                helper.getView(R.id.score).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.area2).setVisibility(View.GONE);
                helper.getView(R.id.area1).setVisibility(View.VISIBLE);
                helper.getView(R.id.score).setVisibility(View.VISIBLE);
            }
            // An empty avatar URL loads null into pic so a recycled row is cleared.
            if (!TextUtils.isEmpty(item.getSongSingerPic())){
                ImageView head=helper.getView(R.id.pic);
                Glide.with(mContext).load(item.getSongSingerPic()).into(head);
            }else {
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
            }
            helper.setText(R.id.user_name,""+item.getSongSingerName());
            // The collect time is parsed with the yMdHms pattern and shown with the yMd pattern,
            // so only the date appears.
            helper.setText(R.id.time, DateTimeUtils.formatTime(
                    DateTimeUtils.parseTime(item.getCollectTime()+"",DateTimeUtils.DateFormat_yMdHms),DateTimeUtils.DateFormat_yMd));

            if (!TextUtils.isEmpty(item.getSongCover())){
                ImageView cover=helper.getView(R.id.song_cover);
                Glide.with(mContext).load(item.getSongCover()).into(cover);
            }else {
                // Clears the cover of a recycled row when the song has no cover URL.
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.song_cover));
            }
            helper.setText(R.id.title,item.getSongTitle());
            // Each count gets a fixed suffix. For example, a score of 8 shows as "8分".
            helper.setText(R.id.score,item.getSongScore()+"分");
            helper.setText(R.id.comment,item.getSongCommented()+"评论");
            helper.setText(R.id.listen_num,item.getSongPlayed()+"收听");
        }
    }
}
