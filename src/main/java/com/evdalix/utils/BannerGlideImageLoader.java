/*
 * Banner image loader that uses Glide to load each item's img into the banner's view.
 */
package com.evdalix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evdalix.common.model.BannerInfo;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载: 每一项是 BannerInfo, 用 Glide 加载它的 img
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast means banner items must be BannerInfo; other types throw ClassCastException.
        Glide.with(context).load(((BannerInfo) path).getImg()).into(imageView);
    }
}
