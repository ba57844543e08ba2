/*
 * Shows two ranking lists in tabs. Both are the fragment at
 * /special/fragment_activity_sort_child_list, told apart only by their "type" argument.
 * onCreateView binds the tab bar and pager and builds both child fragments through ARouter. It
 * then registers them with fixed titles in a pager adapter and ties the tabs to the pager.
 * onDestroyView releases the bindings.
 */
package com.evdalix.rsktv.special.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.widget.viewpager.CommonFragmentPagerAdapter;

public class SingCompetitionFragment extends BaseFragment {

  @BindView(R2.id.tabs)
  TabLayout tabLayout;
  @BindView(R2.id.vp)
  ViewPager vp;
  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sort_list, container, false);
    unbinder = ButterKnife.bind(this, view);
    BaseFragment monthFragment = (BaseFragment)
        ARouter.getInstance().build("/special/fragment_activity_sort_child_list").withString("type","mounth").navigation();
    BaseFragment seasonFragment = (BaseFragment)
            ARouter.getInstance().build("/special/fragment_activity_sort_child_list").withString("type","season").navigation();

    // The child fragment manager ties the pages' lifetime to this fragment rather than to the
    // activity.
    CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
    adapter.addFragment(monthFragment,"月赛排名榜");
    adapter.addFragment(seasonFragment,"季赛排名榜");
    vp.setAdapter(adapter);
    // With only two pages, a limit of 1 keeps the other page alive while one is shown.
    vp.setOffscreenPageLimit(1);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(0)), true);
    tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(1)));
    tabLayout.setupWithViewPager(vp);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is set in onCreateView, so this relies on the view having been created.
    unbinder.unbind();
  }

}
