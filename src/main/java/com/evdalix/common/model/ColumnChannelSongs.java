/*
 * Describes one programme of a column: either a video or audio address in media or a score image
 * in lrcPic, plus cover, description and play count. The Parcel constructor and writeToParcel
 * handle the seven fields in one fixed order, with ints and strings mixed. A field added to one
 * must be added at the same place in the other.
 */
package com.evdalix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专栏节目: 视频/音频 (media) 或曲谱图片 (lrcPic)
 */
public class ColumnChannelSongs implements Parcelable {
    private int id;
    private String title;
    private String cover;
    private String description;
    private String lrcPic;// 曲谱图片
    private String media;// 视频/音频地址
    private int played;// 播放次数

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ColumnChannelSongs(Parcel in) {
        // As with its list class, this is the only constructor. Outside the package and its
        // subclasses, instances come from CREATOR.
        id = in.readInt();
        title = in.readString();
        cover = in.readString();
        description = in.readString();
        lrcPic = in.readString();
        media = in.readString();
        played = in.readInt();
    }

    public static final Creator<ColumnChannelSongs> CREATOR = new Creator<ColumnChannelSongs>() {
        @Override
        public ColumnChannelSongs createFromParcel(Parcel in) {
            return new ColumnChannelSongs(in);
        }

        @Override
        public ColumnChannelSongs[] newArray(int size) {
            return new ColumnChannelSongs[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getLrcPic() {
        return lrcPic;
    }

    public String getMedia() {
        return media;
    }

    public int getPlayed() {
        return played;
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
        dest.writeString(cover);
        dest.writeString(description);
        dest.writeString(lrcPic);
        dest.writeString(media);
        dest.writeInt(played);
    }
}
