/*
 * Carries one user's profile text, counts by review state, fan and song counts, follow data and a
 * fan flag, and passes them between Android components as a Parcelable. The protected Parcel
 * constructor, used by CREATOR, reads the fields in the very order writeToParcel writes them, so
 * the two bodies must be edited together. The public no-argument constructor and the setters build
 * instances directly, with numbers at 0, strings null and the flag false until set.
 */
package com.evdalix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    private int id;
    private String name;
    /**
     * num is the only long; it is written with writeLong and read with readLong, and changing only
     * one side to an int would misalign every field after it.
     */
    private long num;
    private int passed;
    private String pic;
    private int published;
    private int rejected;
    private String specialSign;
    private int under_review;
    private int fanCount;
    private String followTime;
    private int memberId;
    private int songCount;
    private boolean isfan;

    public UserInfo() {
    }

    /**
     * Reads id first and the fan flag last, mirroring writeToParcel field for field.
     */
    protected UserInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.num = in.readLong();
        this.passed = in.readInt();
        this.pic = in.readString();
        this.published = in.readInt();
        this.rejected = in.readInt();
        this.specialSign = in.readString();
        this.under_review = in.readInt();
        this.fanCount = in.readInt();
        this.followTime = in.readString();
        this.memberId = in.readInt();
        this.songCount = in.readInt();
        // Any nonzero byte means true; writeToParcel writes only 1 or 0.
        this.isfan = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; null strings survive the round trip because Parcel.writeString and
        // readString both handle null.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.num);
        dest.writeInt(this.passed);
        dest.writeString(this.pic);
        dest.writeInt(this.published);
        dest.writeInt(this.rejected);
        dest.writeString(this.specialSign);
        dest.writeInt(this.under_review);
        dest.writeInt(this.fanCount);
        dest.writeString(this.followTime);
        dest.writeInt(this.memberId);
        dest.writeInt(this.songCount);
        dest.writeByte((byte) (this.isfan ? 1 : 0));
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

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public int getRejected() {
        return rejected;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

    public String getSpecialSign() {
        return specialSign;
    }

    public void setSpecialSign(String specialSign) {
        this.specialSign = specialSign;
    }

    public int getUnder_review() {
        return under_review;
    }

    public void setUnder_review(int under_review) {
        this.under_review = under_review;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public boolean isIsfan() {
        return isfan;
    }

    public void setIsfan(boolean isfan) {
        this.isfan = isfan;
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild UserInfo objects, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special contents are reported.
        return 0;
    }
}
