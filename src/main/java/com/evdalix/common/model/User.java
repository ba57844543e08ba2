/*
 * Logged-in user profile. id, name, num and phone have getters only, so code that edits the
 * profile can change only pic, sex, city, birthday, specialSign and photoes before the whole
 * object is sent back. getPhotoes returns the held list itself, so changing that list changes this
 * object too.
 */
package com.evdalix.common.model;

import java.util.List;

/**
 * 登录用户资料. 整个对象以 JSON 存入 SharedPreferences, 修改资料时也整体提交.
 */
public class User {
    private int id;
    private String name;
    private String pic;// 头像
    /**
     * A long, not an int, unlike id.
     */
    private long num;// 艺起唱号
    private String phone;
    private String sex;
    private String city;
    /**
     * A plain String; nothing here checks or parses its format.
     */
    private String birthday;
    private String specialSign;// 个性签名
    private List<String> photoes;// 相册

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getNum() {
        return num;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSpecialSign() {
        return specialSign;
    }

    public void setSpecialSign(String specialSign) {
        this.specialSign = specialSign;
    }

    public List<String> getPhotoes() {
        return photoes;
    }

    public void setPhotoes(List<String> photoes) {
        this.photoes = photoes;
    }
}
