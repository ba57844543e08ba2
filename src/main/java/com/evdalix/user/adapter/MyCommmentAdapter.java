/*
 * Binds comments to item_user_my_comment rows, showing the publisher avatar, a heading, the
 * comment text and a time. The heading's wording depends on the type passed to the constructor.
 */
package com.evdalix.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.CommentBean;
import com.evdalix.user.R;
import com.evdalix.utils.DateTimeUtils;

import java.util.List;

public class MyCommmentAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder>{

    private int type;//0 别人评论我   1我评论别人

    public MyCommmentAdapter(@Nullable List<CommentBean> data,int type) {
        super(R.layout.item_user_my_comment, data);
        this.type=type;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        if (item!=null){
            if (!TextUtils.isEmpty(item.getPublisherPic())){
                ImageView head=helper.getView(R.id.pic);
                Glide.with(mContext).load(item.getPublisherPic()).into(head);
            } else {
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
            }
            // Only 0 gives the "name评论了:《title》" form. Any other type, not just 1, gives
            // "我评论了name:《title》", which uses the same publisher name.
            if (type==0){
                helper.setText(R.id.name,item.getPublisherName()+"评论了:《"+item.getSongTitle()+"》");
            }else {
                helper.setText(R.id.name,"我评论了"+item.getPublisherName()+":《"+item.getSongTitle()+"》");

            }
            helper.setText(R.id.des,item.getContent());
            // The publish time is made a string and formatted with DateFormat_Hm.
            helper.setText(R.id.time,DateTimeUtils.formatTime(""+item.getPublishTime()+"",DateTimeUtils.DateFormat_Hm));
        }
    }
}
