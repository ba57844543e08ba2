// Stand-in for Banner (not served by any registry): only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * Pages through its images (one ViewPager page each, filled by the ImageLoader), moving on by
 * itself every few seconds; a tap on a page reports that image's position.
 */
public class Banner extends FrameLayout {
    /**
     * Three seconds between pages here; the library's Banner defaults to two seconds.
     */
    private static final int DELAY_MS = 3000;
    private final ViewPager pager;
    private List<?> images = Collections.emptyList();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                // After the last image this jumps straight back to the first without scrolling,
                // whereas the library's Banner, looping by default, scrolls on smoothly past the
                // last page.
                pager.setCurrentItem(next, next != 0);
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView page = imageLoader.createImageView(container.getContext());
                imageLoader.displayImage(container.getContext(), images.get(position), page);
                page.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                container.addView(page, new ViewPager.LayoutParams());
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, DELAY_MS);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
