/*
 * Shows a member's profile, which may be the user's own. It has a header with picture, name,
 * signature and counts, a follow button, and two tabs for the member's works and photo album. The
 * member id and the self flag arrive as the "id" and "isMe" extras. initView wires up the views,
 * then getMemberInfo loads the profile. On success it fills the header, queries the follow state
 * unless the profile is the user's own, and only then builds the tabs, so a failed load leaves the
 * tabs empty.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.fragment.PhotoAlbumFragment;
import com.evdalix.user.fragment.UserWorksFragment;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.viewpager.CommonFragmentPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/activity_memberinfo")
public class MemberInfoActivity extends Base2Activity {
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView head_pic;
    TextView user_name;
    TextView user_des;
    TextView guanzhu_num;
    TextView fan_num;
    TextView vote_num;
    TextView watch_btn;
    /**
     * Filled from the "id" extra and left at 0 when absent. It is the id sent to the profile
     * request and to followUser.
     */
    @Autowired(name = "id")
    int memberId;
    /**
     * Filled from the "isMe" extra. When true, the follow button is hidden and the follow-state
     * query is skipped.
     */
    @Autowired(name = "isMe")
    boolean isMe = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Calls the private no-argument overload first, because the profile callback writes into
        // the view fields it finds.
        initView();
        getMemberInfo();
    }

    @Override
    protected void initData(Intent intent, Bundle args) {

    }

    private void initView() {
        initTitleBar();
        watch_btn = findViewById(R.id.watch_btn);
        // On the user's own profile there is nothing to follow, so the button is hidden.
        if (isMe) {
            watch_btn.setVisibility(View.GONE);
        } else {
            watch_btn.setVisibility(View.VISIBLE);
        }
        watch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser(memberId);
            }
        });
        // Forces the placeholder and the signature view visible on this screen.
        findViewById(R.id.place_holder3).setVisibility(View.VISIBLE);
        findViewById(R.id.user_des).setVisibility(View.VISIBLE);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        head_pic = findViewById(R.id.head_pic);
        user_name = findViewById(R.id.user_name);
        user_des = findViewById(R.id.user_des);
        guanzhu_num = findViewById(R.id.guanzhu_num);
        fan_num = findViewById(R.id.fan_num);
        vote_num = findViewById(R.id.vote_num);
    }

    /**
     * 关注
     */
    private void followUser(int targetId){
        // On success the button is locked in its followed look. This screen offers no unfollow.
        // Logged out, the id is sent as -1, which the service refuses.
        String uid = SharedPreferenceUtils.getUserId(this);
        FllowUtil.followUser(TextUtils.isEmpty(uid) ? -1 : Integer.parseInt(uid),targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    // A null response shows no toast and leaves the button unchanged.
                    if(baseModel != null){
                        Toast.makeText(this,baseModel.getMessage(),Toast.LENGTH_SHORT).show();
                        watch_btn.setText("已关注");
                        watch_btn.setTextColor(Color.parseColor("#ffffff"));
                        watch_btn.setBackground(getDrawable(R.drawable.selector_user_myvote_circle_rect));
                        watch_btn.setClickable(false);
                    }
                },throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(this,"关注失败",Toast.LENGTH_SHORT).show();
                });
    }

    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_back));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.my_music));
        // Opens the play list screen.
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/play/activity_list").navigation();
            }
        });
    }

    /**
     * Sets the button's text, colour and background from the service's answer. A null answer is
     * filtered out and errors are only printed, so in those cases the button keeps its layout
     * look.
     */
    public void loadFollowState(int memberId){
        // Logged out, the id is empty and is sent as -1, so the button stays at "+关注".
        String uid = SharedPreferenceUtils.getUserId(this);
        int userId = TextUtils.isEmpty(uid) ? -1 : Integer.parseInt(uid);
        RetroAdapter.createService(UserApiService.class)
                .isFollow(userId,memberId)
                .subscribeOn(Schedulers.io())
                .map(base -> base.getData())
                .filter(isfollowed -> isfollowed != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isfollowed -> {
                    if(isfollowed){
                        watch_btn.setText("已关注");
                        watch_btn.setTextColor(Color.parseColor("#ffffff"));
                        watch_btn.setBackground(getDrawable(R.drawable.selector_user_myvote_circle_rect));
                        // A member who is already followed can't be tapped again, since this
                        // screen has no unfollow.
                        watch_btn.setClickable(false);
                    }else{
                        watch_btn.setText("+关注");
                        watch_btn.setTextColor(Color.parseColor("#f24949"));
                        // Clickability is left as is, so a tap still calls followUser.
                        watch_btn.setBackground(getDrawable(R.drawable.selector_user_myvote_watch));
                    }
                },throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void getMemberInfo() {
        RetroAdapter.createService(UserApiService.class)
                .getMemberInfo(memberId)
                .subscribeOn(Schedulers.io())
                .map(base -> base.getData())
                .filter(memberInfo -> memberInfo != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberInfo -> {
                    // Without a picture URL, the head image keeps whatever the layout shows.
                    if (!TextUtils.isEmpty(memberInfo.getPic()))
                        Glide.with(this).load(memberInfo.getPic()).into(head_pic);
                    user_name.setText(TextUtils.isEmpty(memberInfo.getName()) ? "" : memberInfo.getName());
                    user_des.setText(TextUtils.isEmpty(memberInfo.getSpecialSign()) ? "" : memberInfo.getSpecialSign());
                    guanzhu_num.setText("" + memberInfo.getFollowerCount());
                    fan_num.setText("" + memberInfo.getFanCount());
                    vote_num.setText("" + memberInfo.getVoteCount());
                    if(!isMe){//不是自己的界面
                        // Queries using the member id from the response, while followUser sends
                        // the memberId extra.
                        loadFollowState(memberInfo.getMemberId());
                    }
                    // Tabs are built only after a successful load, so the album fragment can
                    // receive the returned photo list.
                    initTabs(memberInfo.getPhotos());
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(this,"加载失败",Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Builds two pages, works first and album second. The works fragment gets memberId as
     * "singerId"; the album gets the photo list and the isMe flag.
     */
    private void initTabs(List<String> photos) {
        PhotoAlbumFragment photoAlbumFragment = new PhotoAlbumFragment();
        Bundle bundlePhoto = new Bundle();
        bundlePhoto.putStringArrayList("photos", (ArrayList<String>) photos);
        bundlePhoto.putBoolean("isMe", isMe);
        photoAlbumFragment.setArguments(bundlePhoto);
        UserWorksFragment userWorksFragment = new UserWorksFragment();
        Bundle bundleMusic = new Bundle();
        bundleMusic.putInt("singerId", memberId);
        userWorksFragment.setArguments(bundleMusic);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(userWorksFragment, "作品");
        adapter.addFragment(photoAlbumFragment, "个人相册");
        viewPager.setAdapter(adapter);
        // With two pages and a limit of 1, both fragments stay alive when switching tabs.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(0)), true);// 设置标题
        tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(1)));// 设置标题
        // Binds the tab row to the pager so swipes and tab taps stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
