/*
 * Shows the user's collections in two tabs, topics and songs. Each tab is a MyCollectFragment
 * whose arguments say which collector id and type to load. getLayoutResId supplies the layout, and
 * initView binds the tab layout and pager before initTabs fills them.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.user.R;
import com.evdalix.user.fragment.MyCollectFragment;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.viewpager.CommonFragmentPagerAdapter;

/**
 * 我的收藏页
 */
@Route(path = "/user/activity_mycollect")
public class MyCollectActivity extends Base2Activity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collect;
    }

    /**
     * No intent extras are read; the collector id comes from shared preferences instead.
     */
    @Override
    protected void initData(Intent intent, Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: initTabs dereferences tabLayout and viewPager, which initView looks up.
        initTitleBar();
        initView();
        initTabs();
    }

    private void initTabs() {
        // Without a stored user id nothing is set up, and the pager stays without an adapter. A
        // stored id that is not a decimal integer makes parseInt throw NumberFormatException.
        String userID = SharedPreferenceUtils.getUserId(this);
        if (!TextUtils.isEmpty(userID)) {
            int id = Integer.parseInt(userID);
            MyCollectFragment fragment1 = new MyCollectFragment();
            MyCollectFragment fragment2 = new MyCollectFragment();
            Bundle bundle1 = new Bundle();
            // Both fragments get the same collector id and differ only in type: TOPIC for the tab
            // at index 0, SONG for index 1.
            bundle1.putInt("collectorId", id);
            bundle1.putString("type", "TOPIC");
            Bundle bundle2 = new Bundle();
            bundle2.putInt("collectorId", id);
            bundle2.putString("type", "SONG");
            fragment1.setArguments(bundle1);
            fragment2.setArguments(bundle2);

            CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(fragment1, "专题");
            adapter.addFragment(fragment2, "音乐");

            viewPager.setAdapter(adapter);
            // With two pages, a limit of 1 keeps the other page alive, so switching tabs does not
            // destroy either fragment's view.
            viewPager.setOffscreenPageLimit(1);

            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(0)), true);
            tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(1)));
            // Links tab taps to page changes and page swipes to tab selection.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void initView() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

    }

    private void initTitleBar(){
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this,R.drawable.user_back));
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this,R.drawable.my_music));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitleText("我的收藏");
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/play/activity_list").navigation();
            }
        });
    }

}
