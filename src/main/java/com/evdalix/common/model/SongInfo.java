/*
 * Holds one song record as a mutable bean of counters, flags and text fields that Android can
 * flatten into a Parcel and rebuild through CREATOR. writeToParcel and the Parcel constructor walk
 * every field declared in this class in one fixed order, so the two must always change together: a
 * field added to one side and not the other shifts every later read. Several fields can be reached
 * through two accessor names, such as is/get pairs for booleans and two names for the
 * accompaniment text, and both names read and write the same field.
 */
package com.evdalix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 歌曲信息
 */
public class SongInfo extends BaseBean implements Parcelable {
    private int id;
    private String author;// 作者ID
    private int categoryId;
    private int collected;// 收藏次数
    private int commented;// 评论次数
    private int copyed;// 复制次数
    private String categoryName;
    private String cover;// 封面
    private String description;// 描述
    private int enrollId;
    private String enrollPhone;
    private boolean iscollected;// 是否被收藏
    private boolean isfan;
    private String lrc;
    private String midi;
    private boolean open;
    private int played;// 演奏次数
    private int praised;// 点赞次数
    private String reason;
    private String reproduceTime;
    private String singerName;
    private String singerPic;
    private String songTitle;
    private String source;
    private String status;
    private String submitTime;
    private String title;
    private String type;
    private int recommendRate;
    private int score;
    private int seconds;
    private int shared;
    private int singerId;
    private int songId;
    private int voted;// 打赏次数
    private boolean recommend;// 是否推荐歌曲
    private int position;
    private boolean isLocalMusic; //是否是本地音乐
    private String localSource;
    private String accompaniment; //伴奏音乐
    private String userId;

    /**
     * Selection flag. The full constructor takes no value for it, so it stays false there, yet it
     * is written to and read from the Parcel like every other field.
     */
    private boolean isSelected = false; // 选择

    /**
     * Leaves every field at its Java default (0, false or null); callers fill them through
     * setters.
     */
    public SongInfo(){}

    /**
     * Assigns each argument to the field of the same name. The isvote parameter sits just before
     * userId, and isSelected has no parameter, so it keeps false. With long runs of int and String
     * neighbours, swapping two arguments still compiles, so match positions against the field
     * names when calling or editing this.
     */
    public SongInfo(int id, String author, int categoryId, int collected, int commented, int copyed, String categoryName, String cover, String description, int enrollId, String enrollPhone, boolean iscollected, boolean isfan, String lrc, String midi, boolean open, int played, int praised, String reason, String reproduceTime, String singerName, String singerPic, String songTitle, String source, String status, String submitTime, String title, String type, int recommendRate, int score, int seconds, int shared, int singerId, int songId, int voted, boolean recommend, int position, boolean isLocalMusic, String localSource, String accompaniment, boolean isvote, String userId) {
        this.id = id;
        this.author = author;
        this.categoryId = categoryId;
        this.collected = collected;
        this.commented = commented;
        this.copyed = copyed;
        this.categoryName = categoryName;
        this.cover = cover;
        this.description = description;
        this.enrollId = enrollId;
        this.enrollPhone = enrollPhone;
        this.iscollected = iscollected;
        this.isfan = isfan;
        this.lrc = lrc;
        this.midi = midi;
        this.open = open;
        this.played = played;
        this.praised = praised;
        this.reason = reason;
        this.reproduceTime = reproduceTime;
        this.singerName = singerName;
        this.singerPic = singerPic;
        this.songTitle = songTitle;
        this.source = source;
        this.status = status;
        this.submitTime = submitTime;
        this.title = title;
        this.type = type;
        this.recommendRate = recommendRate;
        this.score = score;
        this.seconds = seconds;
        this.shared = shared;
        this.singerId = singerId;
        this.songId = songId;
        this.voted = voted;
        this.recommend = recommend;
        this.position = position;
        this.isLocalMusic = isLocalMusic;
        this.localSource = localSource;
        this.accompaniment = accompaniment;
        this.isvote = isvote;
        this.userId = userId;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Parcel
     * data carries no field names, so each read takes whatever value sits next in the stream.
     * CREATOR.createFromParcel reaches this constructor.
     */
    protected SongInfo(Parcel in) {
        id = in.readInt();
        author = in.readString();
        categoryId = in.readInt();
        collected = in.readInt();
        commented = in.readInt();
        copyed = in.readInt();
        categoryName = in.readString();
        cover = in.readString();
        description = in.readString();
        enrollId = in.readInt();
        enrollPhone = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        iscollected = in.readByte() != 0;
        isfan = in.readByte() != 0;
        lrc = in.readString();
        midi = in.readString();
        open = in.readByte() != 0;
        played = in.readInt();
        praised = in.readInt();
        reason = in.readString();
        reproduceTime = in.readString();
        singerName = in.readString();
        singerPic = in.readString();
        songTitle = in.readString();
        source = in.readString();
        status = in.readString();
        submitTime = in.readString();
        title = in.readString();
        type = in.readString();
        recommendRate = in.readInt();
        score = in.readInt();
        seconds = in.readInt();
        shared = in.readInt();
        singerId = in.readInt();
        songId = in.readInt();
        voted = in.readInt();
        recommend = in.readByte() != 0;
        position = in.readInt();
        isLocalMusic = in.readByte() != 0;
        localSource = in.readString();
        accompaniment = in.readString();
        // isSelected comes before isvote here and in writeToParcel. Keep this pair in the same
        // order on both sides, or the two flags swap on the way through.
        isSelected = in.readByte() != 0;
        isvote = in.readByte() != 0;
        userId = in.readString();
    }

    /**
     * isvote has two getters, isIsvote and getIsvote, and both return the same field.
     */
    public boolean isIsvote() {
        return isvote;
    }

    public void setIsvote(boolean isvote) {
        this.isvote = isvote;
    }

    /**
     * Declared after the constructors. Source position does not change how Java initializes it,
     * and both the full constructor and the Parcel constructor still set it.
     */
    private boolean isvote;

    /**
     * Android uses this to rebuild SongInfo objects, singly through createFromParcel and as arrays
     * through newArray. SongSheetInfo passes it to createTypedArrayList to rebuild its song list.
     */
    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SongInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    public int getCopyed() {
        return copyed;
    }

    public void setCopyed(int copyed) {
        this.copyed = copyed;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public int getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(int enrollId) {
        this.enrollId = enrollId;
    }

    public String getEnrollPhone() {
        return enrollPhone;
    }

    public void setEnrollPhone(String enrollPhone) {
        this.enrollPhone = enrollPhone;
    }

    public boolean isIscollected() {
        return iscollected;
    }

    public void setIscollected(boolean iscollected) {
        this.iscollected = iscollected;
    }

    /**
     * The setter for isfan is setIsfan, defined further down next to getIsfan. Both getters read
     * the same field.
     */
    public boolean isIsfan() {
        return isfan;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getMidi() {
        return midi;
    }

    public void setMidi(String midi) {
        this.midi = midi;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReproduceTime() {
        return reproduceTime;
    }

    public void setReproduceTime(String reproduceTime) {
        this.reproduceTime = reproduceTime;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSingerPic() {
        return singerPic;
    }

    public void setSingerPic(String singerPic) {
        this.singerPic = singerPic;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRecommendRate() {
        return recommendRate;
    }

    public void setRecommendRate(int recommendRate) {
        this.recommendRate = recommendRate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getSingerId() {
        return singerId;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getVoted() {
        return voted;
    }

    public void setVoted(int voted) {
        this.voted = voted;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * isLocalMusic and getIsLocalMusic are two names for reading the isLocalMusic field.
     * setLocalMusic and setIsLocalMusic are two names for writing it.
     */
    public boolean isLocalMusic() {
        return isLocalMusic;
    }

    public void setLocalMusic(boolean localMusic) {
        isLocalMusic = localMusic;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * getAccompanimentSource/setAccompanimentSource and getAccompaniment/setAccompaniment all work
     * on the single accompaniment field, so a value set through one pair reads back through the
     * other.
     */
    public String getAccompanimentSource() {
        return accompaniment;
    }

    public void setAccompanimentSource(String accompaniment) {
        this.accompaniment = accompaniment;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only case
     * Parcelable's CONTENTS_FILE_DESCRIPTOR flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every field declared in this class: ints with writeInt, Strings with writeString
     * (which also carries null), and booleans as a byte. The flags argument is not consulted. This
     * sequence is the contract with the Parcel constructor, so a new field must go in the same
     * spot on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(author);
        dest.writeInt(categoryId);
        dest.writeInt(collected);
        dest.writeInt(commented);
        dest.writeInt(copyed);
        dest.writeString(categoryName);
        dest.writeString(cover);
        dest.writeString(description);
        dest.writeInt(enrollId);
        dest.writeString(enrollPhone);
        // A boolean becomes byte 1 or 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (iscollected ? 1 : 0));
        dest.writeByte((byte) (isfan ? 1 : 0));
        dest.writeString(lrc);
        dest.writeString(midi);
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(played);
        dest.writeInt(praised);
        dest.writeString(reason);
        dest.writeString(reproduceTime);
        dest.writeString(singerName);
        dest.writeString(singerPic);
        dest.writeString(songTitle);
        dest.writeString(source);
        dest.writeString(status);
        dest.writeString(submitTime);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeInt(recommendRate);
        dest.writeInt(score);
        dest.writeInt(seconds);
        dest.writeInt(shared);
        dest.writeInt(singerId);
        dest.writeInt(songId);
        dest.writeInt(voted);
        dest.writeByte((byte) (recommend ? 1 : 0));
        dest.writeInt(position);
        dest.writeByte((byte) (isLocalMusic ? 1 : 0));
        dest.writeString(localSource);
        dest.writeString(accompaniment);
        // The tail is isSelected, isvote, then userId, and the reader expects exactly this order.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isvote ? 1 : 0));
        dest.writeString(userId);
    }

    /**
     * Reads the same field as isLocalMusic(). This get-style name exists alongside the is-style
     * one.
     */
    public boolean getIsLocalMusic() {
        return isLocalMusic;
    }

    public void setIsLocalMusic(boolean isLocalMusic) {
        this.isLocalMusic = isLocalMusic;
    }

    /**
     * getRecommend, getOpen and getIscollected are get-style twins of isRecommend, isOpen and
     * isIscollected. Each reads the same field as its is-style counterpart and shares the setter
     * defined earlier.
     */
    public boolean getRecommend() {
        return this.recommend;
    }

    public boolean getOpen() {
        return this.open;
    }

    public boolean getIscollected() {
        return this.iscollected;
    }

    public String getLocalSource() {
        return localSource;
    }

    public void setLocalSource(String localSource) {
        this.localSource = localSource;
    }

    /**
     * Lists only some fields; for example, categoryId, commented, userId, isvote and isSelected
     * are left out. Two objects with equal strings can therefore still differ. Unset String fields
     * print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SongInfo{" +
                "id=" + id +
                ", author='" + author + '\'' +
                ", collected=" + collected +
                ", copyed=" + copyed +
                ", cover='" + cover + '\'' +
                ", description='" + description + '\'' +
                ", iscollected=" + iscollected +
                ", lrc='" + lrc + '\'' +
                ", midi='" + midi + '\'' +
                ", singerName='" + singerName + '\'' +
                ", singerPic='" + singerPic + '\'' +
                ", songTitle='" + songTitle + '\'' +
                ", source='" + source + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", singerId=" + singerId +
                ", songId=" + songId +
                ", position=" + position +
                ", localSource='" + localSource + '\'' +
                ", accompaniment='" + accompaniment + '\'' +
                '}';
    }

    /**
     * setIsfan is the only setter for isfan; isIsfan and getIsfan both read it.
     */
    public boolean getIsfan() {
        return this.isfan;
    }

    public void setIsfan(boolean isfan) {
        this.isfan = isfan;
    }

    public boolean getIsvote() {
        return this.isvote;
    }

    /**
     * Same field as getAccompanimentSource. Either getter returns whatever either setter stored
     * last.
     */
    public String getAccompaniment() {
        return accompaniment;
    }

    public void setAccompaniment(String accompaniment) {
        this.accompaniment = accompaniment;
    }
}
