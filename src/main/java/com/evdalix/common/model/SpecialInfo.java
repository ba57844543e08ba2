/*
 * Holds one topic's counters, text fields and the viewer's own collected, fan and praised flags,
 * and passes them between Android components as a Parcelable. writeToParcel flattens every field
 * into a Parcel in a fixed order. The protected Parcel constructor, reached through CREATOR, reads
 * the fields back in that same order. The public no-argument constructor and the setters build
 * instances by hand, leaving ints at 0, booleans false and strings null until set. A field added,
 * removed or moved on one side must change on the other side at the same position.
 */
package com.evdalix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialInfo implements Parcelable {
    /**
     * collected : 14
     * commented : 1
     * cover : str
     * description : str
     * fanCount : 13
     * id : str
     * intervieweeId : 1
     * intervieweeName : str
     * intervieweePic : str
     * praised : 13783
     * publishTime : 1990-01-22T00:00:00.000+0000
     * shared : 13
     * songCount : 0
     * title : str
     * video : str
     */

    private int collected;
    private int commented;
    private String cover;
    private String description;
    private int fanCount;
    private String id;
    private int intervieweeId;
    private String intervieweeName;
    private String intervieweePic;
    private int praised;
    /**
     * Kept as raw text in the form shown in the sample above; nothing in this class parses it, so
     * any value, well-formed or not, passes through unchanged.
     */
    private String publishTime;
    private int shared;
    private int songCount;
    private String title;
    private String video;
    //自定义字段收藏;点赞;粉丝
    private boolean iscollected;
    /**
     * These three flags are set only through their setters or the Parcel, and they travel last,
     * after the fifteen fields listed in the sample payload.
     */
    private boolean isfaned;
    private boolean ispraised;

    public boolean isIspraised() {
        return ispraised;
    }

    public void setIspraised(boolean ispraised) {
        this.ispraised = ispraised;
    }

    public boolean isIscollected() {
        return iscollected;
    }

    public void setIscollected(boolean iscollected) {
        this.iscollected = iscollected;
    }

    public boolean isIsfaned() {
        return isfaned;
    }

    public void setIsfaned(boolean isfaned) {
        this.isfaned = isfaned;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntervieweeId() {
        return intervieweeId;
    }

    public void setIntervieweeId(int intervieweeId) {
        this.intervieweeId = intervieweeId;
    }

    public String getIntervieweeName() {
        return intervieweeName;
    }

    public void setIntervieweeName(String intervieweeName) {
        this.intervieweeName = intervieweeName;
    }

    public String getIntervieweePic() {
        return intervieweePic;
    }

    public void setIntervieweePic(String intervieweePic) {
        this.intervieweePic = intervieweePic;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public SpecialInfo() {
    }

    // 序列化
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the constructor must read ints and strings in exactly
        // this sequence, and flags is ignored. Null strings survive, because Parcel.writeString
        // records null and readString returns it.
        dest.writeInt(this.collected);
        dest.writeInt(this.commented);
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeInt(this.fanCount);
        dest.writeString(this.id);
        dest.writeInt(this.intervieweeId);
        dest.writeString(this.intervieweeName);
        dest.writeString(this.intervieweePic);
        dest.writeInt(this.praised);
        dest.writeString(this.publishTime);
        dest.writeInt(this.shared);
        dest.writeInt(this.songCount);
        dest.writeString(this.title);
        dest.writeString(this.video);
        // Each boolean becomes one byte, 1 for true and 0 for false; for example, true, false,
        // true is written as 1, 0, 1.
        dest.writeByte(this.iscollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isfaned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ispraised ? (byte) 1 : (byte) 0);
    }

    // 反序列化
    protected SpecialInfo(Parcel in) {
        // Reads must follow writeToParcel exactly; reading a string where an int was written would
        // misalign every later field.
        this.collected = in.readInt();
        this.commented = in.readInt();
        this.cover = in.readString();
        this.description = in.readString();
        this.fanCount = in.readInt();
        this.id = in.readString();
        this.intervieweeId = in.readInt();
        this.intervieweeName = in.readString();
        this.intervieweePic = in.readString();
        this.praised = in.readInt();
        this.publishTime = in.readString();
        this.shared = in.readInt();
        this.songCount = in.readInt();
        this.title = in.readString();
        this.video = in.readString();
        // Any nonzero byte counts as true, so a written 1 restores true and a 0 restores false.
        this.iscollected = in.readByte() != 0;
        this.isfaned = in.readByte() != 0;
        this.ispraised = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances and arrays
     * from a Parcel, so the name must stay.
     */
    public static final Creator<SpecialInfo> CREATOR = new Creator<SpecialInfo>() {
        @Override
        public SpecialInfo createFromParcel(Parcel source) {
            return new SpecialInfo(source);
        }

        @Override
        public SpecialInfo[] newArray(int size) {
            // Returns an array of the requested length that is filled with nulls.
            return new SpecialInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, because no field holds a file descriptor.
        return 0;
    }
}
