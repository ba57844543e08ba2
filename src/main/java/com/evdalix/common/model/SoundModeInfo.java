/*
 * Holds one sound effect mode: a name, a mode number, an imgId, a nullable Long id, eight int
 * settings named ahxdx through hylzy, and a select flag. Unlike the song models, it is not
 * Parcelable. It has no behaviour beyond its constructors, getters, setters and toString. Which
 * constructor builds an object decides which fields start filled and which keep their defaults.
 */
package com.evdalix.common.model;

/**
 * 音效模式
 */
public class SoundModeInfo extends BaseBean {
    /**
     * Boxed Long, so it can stay null; the three-argument and no-argument constructors leave it
     * that way.
     */
    private Long id;
    private String name; //音效模式名称
    private int modeId; // 音效模式ID
    private int ahxdx;
    private int bhxsd;
    private int chxzy;
    private int dzxyc;
    private int ezdyc;
    private int fyltj;
    private int gyljh;
    private int hylzy;
    private int imgId;
    private boolean select;

    /**
     * Fills only name, imgId and modeId, in that argument order. The id stays null, the eight
     * settings stay 0, and select stays false.
     */
    public SoundModeInfo(String name, int imgId, int modeId) {
        this.name = name;
        this.imgId = imgId;
        this.modeId = modeId;
    }

    /**
     * Here modeId comes before imgId, the reverse of the three-argument constructor. Both are int,
     * so swapping them compiles without error. The parameters a through h fill ahxdx, bhxsd,
     * chxzy, dzxyc, ezdyc, fyltj, gyljh and hylzy in that order.
     */
    public SoundModeInfo(Long id, String name, int modeId, int imgId, int a, int b, int c, int d, int e, int f, int g, int h) {
        this.id = id;
        this.name = name;
        this.modeId = modeId;
        this.imgId = imgId;
        this.ahxdx = a;
        this.bhxsd = b;
        this.chxzy = c;
        this.dzxyc = d;
        this.ezdyc = e;
        this.fyltj = f;
        this.gyljh = g;
        this.hylzy = h;
    }
    public SoundModeInfo(){}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public int getAhxdx() {
        return ahxdx;
    }

    public void setAhxdx(int ahxdx) {
        this.ahxdx = ahxdx;
    }

    public int getBhxsd() {
        return bhxsd;
    }

    public void setBhxsd(int bhxsd) {
        this.bhxsd = bhxsd;
    }

    public int getChxzy() {
        return chxzy;
    }

    public void setChxzy(int chxzy) {
        this.chxzy = chxzy;
    }

    public int getDzxyc() {
        return dzxyc;
    }

    public void setDzxyc(int dzxyc) {
        this.dzxyc = dzxyc;
    }

    public int getEzdyc() {
        return ezdyc;
    }

    public void setEzdyc(int ezdyc) {
        this.ezdyc = ezdyc;
    }

    public int getFyltj() {
        return fyltj;
    }

    public void setFyltj(int fyltj) {
        this.fyltj = fyltj;
    }

    public int getGyljh() {
        return gyljh;
    }

    public void setGyljh(int gyljh) {
        this.gyljh = gyljh;
    }

    public int getHylzy() {
        return hylzy;
    }

    public void setHylzy(int hylzy) {
        this.hylzy = hylzy;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Prints name, modeId, the eight settings and imgId; id and select are not included.
     */
    @Override
    public String toString() {
        return "SoundModeInfo{" +
                ", name='" + name + '\'' +
                ", modeId=" + modeId +
                ", ahxdx=" + ahxdx +
                ", bhxsd=" + bhxsd +
                ", chxzy=" + chxzy +
                ", dzxyc=" + dzxyc +
                ", ezdyc=" + ezdyc +
                ", fyltj=" + fyltj +
                ", gyljh=" + gyljh +
                ", hylzy=" + hylzy +
                ", imgId=" + imgId +
                '}';
    }
}
