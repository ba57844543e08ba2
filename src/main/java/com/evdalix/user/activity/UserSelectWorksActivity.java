/*
 * Lets the user pick songs from three tabbed lists and hands the picks back through an event. The
 * intent's "songList" extra seeds one shared SongInfo list. Each of the three
 * UserSelectWorksFragment pages receives that same list as its "data" argument, with type 0, 1 or
 * 2. addSong and reduceSong change the list by id, refresh the bottom bar count and push the list
 * to all three pages. Tapping the bar posts the list on the default EventBus and closes the
 * screen.
 */
package com.evdalix.user.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.model.SongInfo;
import com.evdalix.user.R;
import com.evdalix.user.fragment.UserSelectWorksFragment;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.viewpager.CommonFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/activity_selectwork")
public class UserSelectWorksActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_select_works);

    if (getIntent() != null) {
      songInfos = getIntent().getParcelableArrayListExtra("songList");
    }
    // A missing intent or extra leaves songInfos null. The empty list keeps the size checks and
    // the fragment arguments working.
    if (songInfos == null) {
      songInfos = new ArrayList<>();
    }

    initTitleBar();
    // initView must run before the bar update below, because it binds addsong and addsong_area.
    // The bar shows only when at least one song is selected; for example, 3 seeded songs show a
    // count of 3.
    initView();
    if (songInfos.size() > 0) {
      addsong_area.setVisibility(View.VISIBLE);
      addsong.setText("添加到歌单(" + songInfos.size() + ")首");
    } else {
      addsong_area.setVisibility(View.GONE);
    }
    // Tabs are built last, so every page gets the list already seeded from the intent.
    initTabs();
  }

  private void initTitleBar() {
    TitleBar mTitleBar = findViewById(R.id.titlebar);
    mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.text_333333));
    mTitleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_blank_black));
    mTitleBar.setLeftBtnClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTitleBar.setTitleText("选择作品");
  }


  /**
   * The selection list that addSong and reduceSong change and that is posted whole when the bar is
   * tapped.
   */
  public List<SongInfo> songInfos;
  TabLayout tabLayout;
  ViewPager viewPager;
  TextView addsong;
  View addsong_area;

  /**
   * Adds a song unless one with the same id is already selected, then refreshes the bar and all
   * three pages either way. With ids 4 and 9 selected, adding id 9 leaves two songs and the bar
   * still shows 2.
   */
  public void addSong(SongInfo songInfo){
    boolean hsaId=false;
    for (int i=0;i<songInfos.size();i++){
      if (songInfo.getId()==songInfos.get(i).getId()){
        hsaId=true;
      }
    }
    if (!hsaId){
      songInfos.add(songInfo);
    }
    if (songInfos.size() > 0) {
      addsong_area.setVisibility(View.VISIBLE);
      addsong.setText("添加到歌单(" + songInfos.size() + ")首");
    } else {
      addsong_area.setVisibility(View.GONE);
    }
    // Needs initTabs to have run, because the three fragment fields are null before it.
    updateFragment();
  }
  private void updateFragment(){
    recentFragment.updateData(songInfos);
    songsFragment.updateData(songInfos);
    collectFragment.updateData(songInfos);
  }
  /**
   * Removes the selected entry whose id matches; when several match, the last index found is
   * removed. An unknown id changes nothing but still refreshes the bar and the pages.
   */
  public void reduceSong(SongInfo songInfo){
    int index=-1;
    for (int i=0;i<songInfos.size();i++){
      if (songInfo.getId()==songInfos.get(i).getId()){
       index=i;
      }
    }
    if (index!=-1){
      songInfos.remove(index);
    }
    if (songInfos.size() > 0) {
      addsong_area.setVisibility(View.VISIBLE);
      addsong.setText("添加到歌单(" + songInfos.size() + ")首");
    } else {
      addsong_area.setVisibility(View.GONE);
    }
    updateFragment();
  }

  /**
   * Set in initTabs; addSong and reduceSong rely on them being assigned.
   */
  UserSelectWorksFragment recentFragment, songsFragment, collectFragment;

  private void initTabs() {
    recentFragment= new UserSelectWorksFragment();
    songsFragment= new UserSelectWorksFragment();
    collectFragment= new UserSelectWorksFragment();
    Bundle recentArgs = new Bundle();
    recentArgs.putInt("type", 0);
    // The cast holds because songInfos comes from getParcelableArrayListExtra or new ArrayList.
    // Every page gets the same list, only with its own type number.
    recentArgs.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) songInfos);

    Bundle songsArgs = new Bundle();
    songsArgs.putInt("type", 1);
    songsArgs.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) songInfos);
    Bundle collectArgs = new Bundle();
    collectArgs.putInt("type", 2);
    collectArgs.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) songInfos);

    recentFragment.setArguments(recentArgs);
    songsFragment.setArguments(songsArgs);
    collectFragment.setArguments(collectArgs);
    CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
    fragmentPagerAdapter.addFragment(recentFragment, "最近播放");
    fragmentPagerAdapter.addFragment(songsFragment, "我的单曲");
    fragmentPagerAdapter.addFragment(collectFragment, "我的收藏");
    viewPager.setAdapter(fragmentPagerAdapter);
    // With three pages, a limit of 3 keeps every page alive while the others are shown.
    viewPager.setOffscreenPageLimit(3);

    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.addTab(tabLayout.newTab().setText(fragmentPagerAdapter.getPageTitle(0)), true);
    tabLayout.addTab(tabLayout.newTab().setText(fragmentPagerAdapter.getPageTitle(1)));
    // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so the strip ends
    // with one tab per page.
    tabLayout.setupWithViewPager(viewPager);
  }

  private void initView() {
    tabLayout = findViewById(R.id.tabs);
    viewPager = findViewById(R.id.viewpager);
    addsong = findViewById(R.id.addsong);
    addsong_area = findViewById(R.id.addsong_area);
    addsong_area.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The event object is the selection list itself, and finish follows at once, so the
        // receiver gets the picks as this screen closes.
        EventBus.getDefault().post(songInfos);
        finish();
      }
    });
  }
}
