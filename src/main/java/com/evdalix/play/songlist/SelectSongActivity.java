/*
 * Song picker screen with three tabs (my songs, recently played and favourites), each a page of
 * selectable songs in a ViewPager linked to a tab strip. Pages report taps by posting
 * SelectSongEvent on the default EventBus. This activity keeps the selected songs in a set and
 * refreshes the add-to-list text with their count. It registers with the bus in onCreate and
 * unregisters in onDestroy, so events reach it only in between.
 */
package com.evdalix.play.songlist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;

import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivitySelectSongBinding;
import com.evdalix.play.playlist.bean.PlaySongBean;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class SelectSongActivity extends AppCompatActivity {

    /**
     * [我的单曲, 最近播放, 我的收藏]
     */
    final static String[] TABS = {"我的单曲", "最近播放", "我的收藏"};

    ActivitySelectSongBinding mBinding;

    /**
     * A set, not a list: adding the same song twice counts once and removing an absent one changes
     * nothing; membership follows PlaySongBean's equals and hashCode.
     */
    private Set<PlaySongBean> mSelectedSongList = new HashSet<>();

    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, SelectSongActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_song);
        // Must run after setContentView because it uses the binding's pager and tab views.
        initTabs();

        EventBus.getDefault().register(this);
    }

    public void onBackClicked(View v) {
        finish();
    }

    private void initTabs() {
        SelectSongPagerAdapter pagerAdapter = new SelectSongPagerAdapter();
        mBinding.viewpager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip width instead of making
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title switches between the selected and normal colours as pages change, and
                // tapping it jumps the pager to that index.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(SelectSongActivity.this);

                simplePagerTitleView.setSelectedColor(0xFFF24949);
                simplePagerTitleView.setNormalColor(0xFF333333);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setText(TABS[index]);
                simplePagerTitleView.setOnClickListener(v -> mBinding.viewpager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Null means no indicator is drawn under the titles.
                return null;
            }
        });
        mBinding.tabs.setNavigator(commonNavigator);
        // Forwards pager scrolls and page selections to the tab strip; the title click listeners
        // handle the other direction.
        ViewPagerHelper.bind(mBinding.tabs, mBinding.viewpager);
    }

    /**
     * POSTING delivers on the poster's thread; the pages post from item clicks on the main thread,
     * so the TextView update runs there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSelectChanged(SelectSongEvent event) {
        if (event.isAdd) {
            mSelectedSongList.add(event.songBean);
        } else {
            mSelectedSongList.remove(event.songBean);
        }

        int count = mSelectedSongList.size();
        // After selecting three songs and deselecting one, the count reads 2; Locale.CHINESE fixes
        // how %d is formatted whatever the device locale.
        String text = String.format(Locale.CHINESE, "添加到歌单（%d首）", count);
        mBinding.count.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this activity and delivering to its destroyed
        // views.
        EventBus.getDefault().unregister(this);
    }
}
