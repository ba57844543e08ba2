/*
 * Hosts two tabs, each an ActivityJoinSortListFragment obtained from the router: one with type
 * "country" titled 全国榜 and one with type "北京" titled 地区榜. Both children receive this fragment's
 * injected data parcelable. A ViewPager holds the children and a TabLayout linked to it switches
 * pages. Activity results received here are passed on to the second child.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.widget.viewpager.CommonFragmentPagerAdapter;

public class ActivitySortFragment extends BaseFragment {


    @BindView(R2.id.vp)
    ViewPager vp;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;

    @Autowired(name = "data")
    SongInfo data;


    private ActivityJoinSortListFragment sortFragment2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_list, container, false);
        ButterKnife.bind(this, view);
        // Injection must happen before the children are built, since they are given data.
        ARouter.getInstance().inject(this);

        ActivityJoinSortListFragment sortFragment = (ActivityJoinSortListFragment) ARouter.getInstance().build("/special/fragment_sort_join_child_list")
                .withString("type", "country").withParcelable("data", data).navigation();

        // Kept in a field, unlike the first child, so that onActivityResult can forward to it.
        sortFragment2 = (ActivityJoinSortListFragment) ARouter.getInstance().build("/special/fragment_sort_join_child_list")
                .withString("type", "北京").withParcelable("data", data).navigation();

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(sortFragment, "全国榜");
        adapter.addFragment(sortFragment2, "地区榜");


        // 给ViewPager设置适配器
        vp.setAdapter(adapter);


        // A limit of 1 keeps the page beside the current one alive, so with two pages both stay
        // created.
        vp.setOffscreenPageLimit(1);

        // 设置TabLayout模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below replaces the tabs added here with tabs built from the adapter's
        // page titles, keeping tabs and pages in step.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //选中第一个tab
        tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(0)), true);
        //添加tab
        tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(1)));

        // 最后一步：将TabLayout与ViewPager进行关联，让两者联动起来
        tabLayout.setupWithViewPager(vp);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the second child receives results, because the first child is not kept in a field.
        if (sortFragment2 != null) {
            sortFragment2.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
