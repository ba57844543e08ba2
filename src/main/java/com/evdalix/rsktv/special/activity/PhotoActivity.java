/*
 * Full-screen viewer for the picture of a ColumnChannelSongs item handed over through routing.
 * setContentView binds the views and calls initView. initView sets up the back button, uses the
 * item's title as the heading, and puts its getLrcPic URL as the only page of a zoomable pager.
 * SamplePagerAdapter builds one PhotoView per page and loads the image into it with Glide.
 */
package com.evdalix.rsktv.special.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.rsktv.special.R;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.glide.GlideApp;
import com.evdalix.widget.viewpager.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/special/activity_photo_view")
public class PhotoActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @Autowired(name = "data")
    ColumnChannelSongs data;
    @BindView(R.id.viewpager)
    HackyViewPager viewPager;

    /**
     * URLs shown as pages. initView adds one entry per call, and that entry is the only one added
     * in this screen.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v -> finish());
        // Without data the title stays unset and the pager gets no adapter, so only the back
        // button does anything.
        if (data != null) {
            titleBar.setTitleText(data.getTitle());
            String url = data.getLrcPic();
            list.add(url);
            viewPager.setAdapter(new SamplePagerAdapter(this, list));
        }
    }

    static class SamplePagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * This field is static but is assigned through this in the constructor, so every instance
         * reads the list of the most recently built adapter.
         */
        private static List<String> sUrls;

        public SamplePagerAdapter(Context context, List<String> urls) {
            this.sUrls = urls;
            this.context = context;
        }

        @Override
        public int getCount() {
            return sUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new PhotoView per page gives each image its own zoom state.
            PhotoView photoView = new PhotoView(container.getContext());
            // The placeholder shows while the image loads, and centerCrop fills the page by
            // cropping.
            GlideApp.with(context)
                    .load(sUrls.get(position))
                    .placeholder(R.drawable.ic_common_song_cover)
                    .centerCrop()
                    .into(photoView);

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned, which is also the key the pager
            // passes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages use the view itself as their key, so an identity comparison is enough.
            return view == object;
        }


    }
}
