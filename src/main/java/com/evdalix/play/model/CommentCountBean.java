/*
 * Immutable header row for the comment list. All three fields are fixed in the constructor, and
 * getItemType returns CommentListAdapter.TYPE_COUNT so the adapter can tell it from comment rows.
 */
package com.evdalix.play.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdalix.play.playing.CommentListAdapter;

/**
 * 评论列表的分组标题行: 标题, 条数, 是否显示上方分割线.
 */
public class CommentCountBean implements MultiItemEntity {
    private String title;
    private String count;
    private boolean showDivider;

    public CommentCountBean(String title, String count, boolean showDivider) {
        this.title = title;
        this.count = count;
        this.showDivider = showDivider;
    }

    @Override
    public int getItemType() {
        return CommentListAdapter.TYPE_COUNT;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
