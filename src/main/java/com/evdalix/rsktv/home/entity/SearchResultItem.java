/*
 * Tags one search result row with a view type so a multi-type list adapter can pick its layout.
 * Header rows are built with the type alone and carry no data. A user row carries a UserInfo and
 * an accompaniment or work row carries a SongInfo. The payload that is not set stays null, so
 * readers must check the type before reading it.
 */
package com.evdalix.rsktv.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.UserInfo;

/**
 * 设置类型 与 数据
 *
 */

public class SearchResultItem implements MultiItemEntity {
    /**
     * Each header constant is even and its row type is one more. For example, TYPE_USER_HEADER 4
     * pairs with TYPE_USER 5.
     */
    public static final int TYPE_RECOMMEND_HEADER = 0;//运营推荐类型--头部
    public static final int TYPE_RECOMMEND = 1;//运营推荐类型
    public static final int TYPE_ACCOMPANIMENT_HEADER = 2;//伴奏头部
    public static final int TYPE_ACCOMPANIMENT = 3;//伴奏
    public static final int TYPE_USER_HEADER = 4; //用户头部
    public static final int TYPE_USER = 5;//用户
    public static final int TYPE_WORK_HEADER = 6; //作品头部
    public static final int TYPE_WORK = 7; //作品

    private int itemType;
    private UserInfo userInfo;
    private SongInfo songInfo;

    public SearchResultItem(int itemType) {
        this.itemType = itemType;
    }

    public SearchResultItem(int itemType, UserInfo userInfo) {
        this.itemType = itemType;
        this.userInfo = userInfo;
    }

    public SearchResultItem(int itemType, SongInfo songInfo) {
        this.itemType = itemType;
        this.songInfo = songInfo;
    }

    /**
     * The adapter reads this value to choose a row layout. It is fixed at construction because
     * there is no setter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
    }
}
