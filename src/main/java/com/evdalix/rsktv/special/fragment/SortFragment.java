/*
 * Hosts two ranking lists in swipeable tabs: a nationwide list and a regional list that starts
 * with a fixed city. Both children are built through the router with the same song and
 * recommend_type, so the arguments are injected first, and only the regional child also gets
 * show_select_city. City-picker results arriving here are passed on to the regional child.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.widget.viewpager.CommonFragmentPagerAdapter;

@Route(path = "/special/fragment_sort_list")
public class SortFragment extends BaseFragment {

    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.vp)
    ViewPager vp;

    @Autowired(name = "data")
    SongInfo data;
    @Autowired(name = "recommend_type")
    int isRecommend = 0;


    @Autowired(name = "show_select_city")
    boolean isShowCity;
    private SortListFragment regionalList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sort_list, container, false);
        ButterKnife.bind(this, view);
        // Injection has to happen before the children are built below, since they copy data,
        // isRecommend and isShowCity.
        ARouter.getInstance().inject(this);

        // Gets type "country", which SortListFragment treats as the nationwide list;
        // show_select_city is not passed, and this child never gets the city header.
        SortListFragment nationalList = (SortListFragment) ARouter.getInstance().build("/special/fragment_sort_child_list")
                .withString("type", "country")
                .withParcelable("data", data)
                .withInt("recommend_type", isRecommend)
                .navigation();
        // Kept in a field because onActivityResult forwards to it; its type starts as a city name,
        // which a later city pick replaces.
        regionalList = (SortListFragment) ARouter.getInstance().build("/special/fragment_sort_child_list")
                .withString("type", "北京")
                .withParcelable("data", data)
                .withBoolean("show_select_city", isShowCity)
                .withInt("recommend_type", isRecommend)
                .navigation();

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(nationalList, "全国榜");
        adapter.addFragment(regionalList, "地区榜");
        vp.setAdapter(adapter);
        // With two pages, a limit of 1 keeps both children alive while either one is shown.
        vp.setOffscreenPageLimit(1);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The nationwide tab, page 0, is added selected; setupWithViewPager then ties tab taps and
        // page swipes together.
        tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(0)), true);
        tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(1)));
        tabLayout.setupWithViewPager(vp);


        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the regional child handles REQUEST_CODE_CITY, because the nationwide child never
        // shows the city header.
        if (regionalList!=null) {
            regionalList.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
