/*
 * Binds each comment to a row of a topic's comment list, showing the publisher's name, text,
 * avatar and praise state. Taps on the praise count reach the adapter's host as child clicks.
 */
package com.evdalix.adapter;

import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.CommentBean;
import com.evdalix.rsktv.special.R;

/**
 * Comments of a topic: author, text and a praise count that reports its clicks as a child click.
 */
public class SpecialCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public SpecialCommentAdapter() {
        super(R.layout.item_special_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.item_comment_name_tv, item.getPublisherName());
        helper.setText(R.id.item_comment_content_tv, item.getContent());
        Glide.with(mContext).load(item.getPublisherPic()).into((ImageView) helper.getView(R.id.item_comment_pic_iv));
        CheckedTextView praiseTextView = helper.getView(R.id.item_comment_praised_tv);
        // Prefixing an empty string turns the int count into text. Passing the int alone would
        // make the view treat it as a string resource id.
        praiseTextView.setText("" + item.getPraised());
        praiseTextView.setChecked(item.isIspraised());
        helper.addOnClickListener(R.id.item_comment_praised_tv);
    }
}
