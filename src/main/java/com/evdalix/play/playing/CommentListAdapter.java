/*
 * Binds a mixed list of header rows (CommentCountBean, TYPE_COUNT) and comment rows (CommentBean,
 * TYPE_COMMENT), each type tied to its own layout. For comments it picks the name and avatar to
 * show and masks names that CommonUtil.isPhoneValid accepts. It also registers the praise view as
 * the only child click target, which the hosting screens rely on in their click listeners.
 */
package com.evdalix.play.playing;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdalix.play.R;
import com.evdalix.play.model.CommentBean;
import com.evdalix.play.model.CommentCountBean;
import com.evdalix.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_COUNT = 1;

    /**
     * Starts with no data; items are added later with addData, and each item's getItemType picks
     * the layout registered here.
     */
    public CommentListAdapter() {
        super(null);
        addItemType(TYPE_COMMENT, R.layout.item_comment);
        addItemType(TYPE_COUNT, R.layout.item_comment_count);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == TYPE_COMMENT) {
            CommentBean commentBean = (CommentBean) item;
            // When a user id is present, the user's name and picture overwrite the publisher
            // fields on the bean itself, so later binds of the same item read the replaced values.
            if (!TextUtils.isEmpty(commentBean.getUserId())) {
                commentBean.setPublisherName(commentBean.getUserName());
                commentBean.setPublisherPic(commentBean.getUserPic());
            }
            String publisherName = commentBean.getPublisherName();
            // A name accepted as a phone number is shown as a fixed prefix plus the characters
            // from index 7 on; for "12345678901" that keeps "8901".
            if (CommonUtil.isPhoneValid(publisherName)) {
                publisherName = "艺友" + publisherName.substring(7);
            }
            helper.setText(R.id.item_comment_name_tv, publisherName);
            helper.setText(R.id.item_comment_content_tv, commentBean.getContent());
            helper.addOnClickListener(R.id.item_comment_praised_tv);
            CircleImageView circleImageView = helper.getView(R.id.item_comment_pic_iv);

            // A missing picture URL falls back to the bundled head_icon drawable.
            if (!TextUtils.isEmpty(commentBean.getPublisherPic())) {
                Glide.with(circleImageView.getContext()).load(commentBean.getPublisherPic()).into(circleImageView);
            } else {
                Glide.with(circleImageView.getContext()).load(R.drawable.head_icon).into(circleImageView);
            }
            CheckedTextView praiseTextView = helper.getView(R.id.item_comment_praised_tv);
            // Joining with "" turns the int count into text, because an int passed straight to
            // setText would be taken as a string resource id.
            praiseTextView.setText("" + commentBean.getPraised());
            praiseTextView.setChecked(commentBean.isIspraised());
        } else if (item.getItemType() == TYPE_COUNT) {
            CommentCountBean countBean = (CommentCountBean) item;
            helper.setText(R.id.item_comment_count_name_tv, countBean.getTitle());
            helper.setText(R.id.item_comment_count_count_tv, countBean.getCount() + "");
            // The divider is shown only for headers created with showDivider set to true.
            helper.getView(R.id.divider).setVisibility(countBean.isShowDivider() ? View.VISIBLE : View.GONE);
        }
    }
}
