/*
 * Holds one banner slide: the image to show and the page to open on tap. The constructor leaves
 * title null.
 */
package com.evdalix.common.model;

/**
 * 轮播图: img 为图片地址, url 为点击打开的网页
 */
public class BannerInfo {
    private String img;
    private String url;
    private String title;

    public BannerInfo(String img, String url) {
        this.img = img;
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
