/*
 * Hosts three song ranking pages, for rising songs, new songs and an area, in a tabbed pager under
 * a title bar. onCreateView builds the three pages through ARouter and keeps the area page in a
 * field. It then registers all three pages in a pager adapter and ties the tabs to the pager.
 * onActivityResult hands every result to that area page. Clicks on the title bar views open either
 * a play list screen or the search screen.
 */
package com.evdalix.rsktv.special.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.widget.viewpager.CommonFragmentPagerAdapter;

public class SingRedSortFragment extends BaseFragment {

  @BindView(R2.id.tabs)
  TabLayout tabLayout;
  @BindView(R2.id.vp)
  ViewPager vp;

  @BindView(R2.id.iv_bar_left_icon)
  ImageView ivBarLeftIcon;
  @BindView(R2.id.tv_bar_right_text)
  ImageView tvBarRightText;
  @BindView(R2.id.title_bar)
  TextView titleBar;
  /**
   * Kept beyond onCreateView because onActivityResult forwards results to it; it stays null until
   * the view is first created.
   */
  private SortAreaListFragment sortAreaFragment;
  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sort_red_list, container, false);
    unbinder = ButterKnife.bind(this, view);
    SortRankByincrementListFragment riseFragment = (SortRankByincrementListFragment) ARouter
        .getInstance().build("/special/fragment_sort_list_sort_rank_byincrement").navigation();
    SortNewListFragment newSongFragment = (SortNewListFragment) ARouter
        .getInstance().build("/special/fragment_sort_new_list").navigation();
    // The area page starts with a fixed area argument under the key "area".
    sortAreaFragment = (SortAreaListFragment) ARouter
        .getInstance().build("/special/fragment_sort_area_list").withString("area","北京").navigation();

    CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
    adapter.addFragment(riseFragment,"飙升榜");
    adapter.addFragment(newSongFragment,"新歌榜");
    adapter.addFragment(sortAreaFragment,"地区榜");
    vp.setAdapter(adapter);
    // With three pages, a limit of 2 keeps every created page attached, so switching tabs does not
    // rebuild them.
    vp.setOffscreenPageLimit(2);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(0)), true);
    tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(1)));
    tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(2)));
    tabLayout.setupWithViewPager(vp);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check and the reset make a repeated onDestroyView harmless, because unbind throws
    // when it is called twice on one binding.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are passed on unchanged, with the same request and result codes; a result that
    // arrives before the first onCreateView is not forwarded.
    if( sortAreaFragment != null){
      sortAreaFragment.onActivityResult(requestCode,resultCode,data);
    }
  }

  @OnClick({R2.id.iv_bar_left_icon, R2.id.tv_bar_right_text,R2.id.title_bar})
  public void onViewClicked(View view) {
    // Only the right bar icon and the title bar match a branch; a click on the left icon falls
    // through both and starts nothing.
    int id = view.getId();
    if (id == R.id.tv_bar_right_text) {
      ARouter.getInstance()
          .build("/play/activity_list")
          .navigation();
    } else if (id == R.id.title_bar) {
      ARouter.getInstance()
              .build("/home/activity_search")
              .navigation();
    }
  }
}
