/*
 * Shows the user's comments in two tabs built from MyCommentFragment, on the same layout the
 * collection screen uses. The first tab's fragment gets follower set to true and the second's gets
 * false. onCreate sets the content view, then sets up the title bar, the views and the tabs in
 * that order. The title bar also links to the comment history screen at /user/activity_notes and
 * to the play list.
 */
package com.evdalix.user.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.user.R;
import com.evdalix.user.fragment.MyCommentFragment;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.viewpager.CommonFragmentPagerAdapter;

@Route(path = "/user/activity_mycomment")
public class MyCommentActivity extends AppCompatActivity {

    TabLayout tabLayout;

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_my_collect because it holds the titlebar, tabs and viewpager ids this
        // class looks up.
        setContentView(R.layout.activity_my_collect);
        initTitleBar();
        initView();
        // Must follow initView, since it uses the tabLayout and viewPager fields set there. Unlike
        // the collection screen, no user id is needed, so the tabs are always built.
        initTabs();
    }

    private void initTabs() {
        MyCommentFragment fragment1 = new MyCommentFragment();
        MyCommentFragment fragment2 = new MyCommentFragment();
        Bundle bundle1 = new Bundle();
        // The follower flag is the only difference between the two fragments: true for 已关注 at
        // index 0, false for 未关注 at index 1.
        bundle1.putBoolean("follower", true);
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("follower", false);
        fragment1.setArguments(bundle1);
        fragment2.setArguments(bundle2);

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragment1, "已关注");
        adapter.addFragment(fragment2, "未关注");

        viewPager.setAdapter(adapter);
        // A limit of 2 exceeds the single other page, so both fragments stay loaded.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(0)), true);
        tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(1)));
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
    }

    private void initTitleBar(){
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_back));
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.my_music));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This right button shows text rather than an icon and opens /user/activity_notes, the
        // route MyCommentNotesActivity registers.
        titleBar.setRightBtn2Text("评论记录");
        titleBar.setRightBtn2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/activity_notes").navigation();
            }
        });
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/play/activity_list").navigation();
            }
        });
        titleBar.setTitleText("评论");
        titleBar.setRightBtn2TextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setRightBtn1TextColor(ContextCompat.getColor(this, R.color.white));
    }

}
