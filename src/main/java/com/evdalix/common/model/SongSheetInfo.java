/*
 * Describes a song sheet: its metadata plus a list of SongInfo objects, all carried across Android
 * Parcel boundaries. The Parcel constructor and writeToParcel handle the same eight values in the
 * same order. The nested list is flattened element by element through SongInfo's own writeToParcel
 * and rebuilt with SongInfo.CREATOR. The songs count and songList are stored independently, so
 * nothing here keeps songs equal to the list's size.
 */
package com.evdalix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 歌单
 */
public class SongSheetInfo implements Parcelable {
    private String buildTime; //创建歌单的日期
    private int builderId;
    private String builderName;//创建者姓名
    private String desc;// 描述
    private int id;// 歌单ID
    private String name; //歌单名称
    private List<SongInfo> songList; //歌单列表
    private int songs; //总数

    public SongSheetInfo() {}

    protected SongSheetInfo(Parcel in) {
        buildTime = in.readString();
        builderId = in.readInt();
        builderName = in.readString();
        desc = in.readString();
        id = in.readInt();
        name = in.readString();
        // createTypedArrayList returns null when the writer stored a null list, which
        // writeTypedList marks with -1, so songList can come back null. Otherwise it is a new list
        // of freshly built SongInfo objects.
        songList = in.createTypedArrayList(SongInfo.CREATOR);
        songs = in.readInt();
    }

    public static final Creator<SongSheetInfo> CREATOR = new Creator<SongSheetInfo>() {
        @Override
        public SongSheetInfo createFromParcel(Parcel in) {
            return new SongSheetInfo(in);
        }

        @Override
        public SongSheetInfo[] newArray(int size) {
            return new SongSheetInfo[size];
        }
    };

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public int getBuilderId() {
        return builderId;
    }

    public void setBuilderId(int builderId) {
        this.builderId = builderId;
    }

    public String getBuilderName() {
        return builderName;
    }

    public void setBuilderName(String builderName) {
        this.builderName = builderName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object and in what it later writes to a Parcel.
     */
    public List<SongInfo> getSongList() {
        return songList;
    }

    public void setSongList(List<SongInfo> songList) {
        this.songList = songList;
    }

    public int getSongs() {
        return songs;
    }

    public void setSongs(int songs) {
        this.songs = songs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buildTime);
        dest.writeInt(builderId);
        dest.writeString(builderName);
        dest.writeString(desc);
        dest.writeInt(id);
        dest.writeString(name);
        // Writes the list size followed by each SongInfo, or -1 when songList is null. This call
        // must stay between name and songs to match the read order.
        dest.writeTypedList(songList);
        dest.writeInt(songs);
    }

    @Override
    public String toString() {
        return "SongSheetInfo{" +
                "buildTime='" + buildTime + '\'' +
                ", builderId=" + builderId +
                ", builderName='" + builderName + '\'' +
                ", desc='" + desc + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", songList=" + songList +
                ", songs=" + songs +
                '}';
    }
}
