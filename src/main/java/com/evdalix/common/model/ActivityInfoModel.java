/*
 * Carries a contest activity's details and also serves as the sign-up request body. It is
 * Parcelable so it can pass between components in an Intent or Bundle. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order. Otherwise every later field is read
 * from the wrong position.
 */
package com.evdalix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 比赛活动: 活动详情, 也是报名请求体 (activityId, phone)
 */
public class ActivityInfoModel implements Parcelable {
    private int id;
    private String title;
    private String summary;// 简介
    private String detail;// 详情页地址
    private String endTime;// 结束时间 yyyy-MM-dd HH:mm:ss
    private List<SongInfo> activitySongs;// 参赛歌曲
    private int activityId;
    private String phone;

    public ActivityInfoModel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ActivityInfoModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        summary = in.readString();
        detail = in.readString();
        endTime = in.readString();
        // The songs are rebuilt with SongInfo's CREATOR, so SongInfo's own writing must match it.
        // A null list written by writeTypedList is read back as null.
        activitySongs = in.createTypedArrayList(SongInfo.CREATOR);
        activityId = in.readInt();
        phone = in.readString();
    }

    public static final Creator<ActivityInfoModel> CREATOR = new Creator<ActivityInfoModel>() {
        @Override
        public ActivityInfoModel createFromParcel(Parcel in) {
            return new ActivityInfoModel(in);
        }

        @Override
        public ActivityInfoModel[] newArray(int size) {
            return new ActivityInfoModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDetail() {
        return detail;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<SongInfo> getActivitySongs() {
        return activitySongs;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(detail);
        dest.writeString(endTime);
        dest.writeTypedList(activitySongs);
        dest.writeInt(activityId);
        dest.writeString(phone);
    }
}
