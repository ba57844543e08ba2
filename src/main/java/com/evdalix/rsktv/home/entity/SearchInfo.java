/*
 * Holds one search response as three lists. Gson fills them from the JSON keys accompanimentList,
 * memberList and songList. Accompaniments and works both hold SongInfo, so only the field they sit
 * in tells them apart.
 */
package com.evdalix.rsktv.home.entity;

import com.evdalix.common.model.BaseBean;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索实体:包含歌曲
 */

public class SearchInfo extends BaseBean{
    /**
     * The JSON key differs from the field name. Renaming the field is safe, but changing the
     * annotation value breaks parsing.
     */
    @SerializedName("accompanimentList")
    private List<SongInfo> accompanimentInfoList;
    @SerializedName("memberList")
    private List<UserInfo> userInfoList;
    @SerializedName("songList")
    private List<SongInfo> workInfoList;

    /**
     * The lists are stored as given, not copied. Any of them is null if the caller passes null.
     */
    public SearchInfo(List<SongInfo> accompanimentInfoList, List<UserInfo> userInfoList, List<SongInfo> workInfoList) {
        this.accompanimentInfoList = accompanimentInfoList;
        this.userInfoList = userInfoList;
        this.workInfoList = workInfoList;
    }

    public List<SongInfo> getAccompanimentInfoList() {
        return accompanimentInfoList;
    }

    public void setAccompanimentInfoList(List<SongInfo> accompanimentInfoList) {
        this.accompanimentInfoList = accompanimentInfoList;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public List<SongInfo> getWorkInfoList() {
        return workInfoList;
    }

    public void setWorkInfoList(List<SongInfo> workInfoList) {
        this.workInfoList = workInfoList;
    }
}
