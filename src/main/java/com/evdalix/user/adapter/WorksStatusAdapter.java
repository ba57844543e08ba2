/*
 * Renders SongInfo rows whose look depends on a review status string: convert dispatches on
 * getStatus() to one of four binders, for "passed", "rejected", "under_review" and "published".
 * Each binder loads the cover through Glide and sets the title. The passed, rejected and published
 * binders also register their own buttons as child click targets, which the owner tells apart by
 * view id. Because the layout comes from the caller, it must contain every view id the reached
 * binders write.
 */
package com.evdalix.user.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.user.R;

import java.util.List;

public class WorksStatusAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {
    /**
     * The layout must hold pic and name for all statuses, plus time, publish_btn, sing_again,
     * audit_again, share, listen_num, gift_num, zhuanfa and comment_num for the statuses that use
     * them.
     */
    public WorksStatusAdapter(int layoutResId, @Nullable List<SongInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo songInfo) {
        if (songInfo != null) {
            String status = songInfo.getStatus();
            // A switch on a String calls its hashCode(), so getStatus() must not return null here.
            // A status matching no case binds nothing, and the row keeps whatever its recycled
            // view already held.
            switch (status) {
                case "passed":
                    updatePassed(helper, songInfo);
                    break;
                case "rejected":
                    updateRejected(helper, songInfo);
                    break;
                case "under_review":
                    updateUnderReview(helper, songInfo);
                    break;
                case "published":
                    updatePublished(helper, songInfo);
                    break;
            }
        }
    }

    /**
     * Passed works show the cover, the title and the reproduce time, and register publish_btn as a
     * child click target.
     */
    private void updatePassed(BaseViewHolder helper, SongInfo songInfo) {

        if (!TextUtils.isEmpty(songInfo.getCover())) {
            ImageView imageView = helper.itemView.findViewById(R.id.pic);
            Glide.with(mContext)
                    .load(songInfo.getCover())
                    .into(imageView);
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
        }
        // A null or empty title becomes "", so setText always receives a non-null string.
        helper.setText(R.id.name, TextUtils.isEmpty(songInfo.getTitle()) ? "" : songInfo.getTitle());
        // The same guard applies to the reproduce time; the passed, under_review and rejected
        // binders set time, and the published binder does not.
        helper.setText(R.id.time, TextUtils.isEmpty(songInfo.getReproduceTime()) ? "" : songInfo.getReproduceTime());
        helper.addOnClickListener(R.id.publish_btn);

    }

    /**
     * Under-review rows get the same cover, title and time as passed ones but register no click
     * target, so taps on their views are not forwarded.
     */
    private void updateUnderReview(BaseViewHolder helper, SongInfo songInfo) {

        if (!TextUtils.isEmpty(songInfo.getCover())) {
            ImageView imageView = helper.itemView.findViewById(R.id.pic);
            Glide.with(mContext)
                    .load(songInfo.getCover())
                    .into(imageView);
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
        }
        helper.setText(R.id.name, TextUtils.isEmpty(songInfo.getTitle()) ? "" : songInfo.getTitle());
        helper.setText(R.id.time, TextUtils.isEmpty(songInfo.getReproduceTime()) ? "" : songInfo.getReproduceTime());
    }

    /**
     * Rejected rows register two child click targets, sing_again and audit_again, so the listener
     * must branch on the view id to tell the actions apart.
     */
    private void updateRejected(BaseViewHolder helper, SongInfo songInfo) {

        if (!TextUtils.isEmpty(songInfo.getCover())) {
            ImageView imageView = helper.itemView.findViewById(R.id.pic);
            Glide.with(mContext)
                    .load(songInfo.getCover())
                    .into(imageView);
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
        }
        helper.setText(R.id.name, TextUtils.isEmpty(songInfo.getTitle()) ? "" : songInfo.getTitle());
        helper.setText(R.id.time, TextUtils.isEmpty(songInfo.getReproduceTime()) ? "" : songInfo.getReproduceTime());
        helper.addOnClickListener(R.id.sing_again);
        helper.addOnClickListener(R.id.audit_again);


    }

    /**
     * Published rows show counters instead of a time and register share as a child click target.
     */
    private void updatePublished(BaseViewHolder helper, SongInfo songInfo) {
        if (!TextUtils.isEmpty(songInfo.getCover())) {
            ImageView imageView = helper.itemView.findViewById(R.id.pic);
            Glide.with(mContext)
                    .load(songInfo.getCover())
                    .into(imageView);
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
        }
        helper.setText(R.id.name, TextUtils.isEmpty(songInfo.getTitle()) ? "" : songInfo.getTitle());
        helper.addOnClickListener(R.id.share);
        // Each counter is the number concatenated to "", so a played value of 7 shows as "7"
        // rather than being read as a resource id.
        helper.setText(R.id.listen_num, "" + songInfo.getPlayed());
        helper.setText(R.id.gift_num, "" + songInfo.getShared());
        helper.setText(R.id.zhuanfa, "" + songInfo.getShared());
        helper.setText(R.id.comment_num, "" + songInfo.getCommented());
    }
}
