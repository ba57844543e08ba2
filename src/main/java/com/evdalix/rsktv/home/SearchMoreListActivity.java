/*
 * Shows the full list behind a search section's "more" button. It reads the title, a section view
 * type and a parcelable list from the launch intent, sets the title, and puts the fragment for
 * that section into the frame, handing it the list. Header and row types of the same section pick
 * the same fragment.
 */
package com.evdalix.rsktv.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.rsktv.home.entity.SearchResultItem;

import java.util.ArrayList;

@Route(path = "/home/activity_search_more")
public class SearchMoreListActivity extends TitleActivity {
    @Override
    protected int getContentLayoutResId() {
        return R.layout.layout_frame;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        String title = intent.getStringExtra("title");
        // A missing type gives -1, which matches no case.
        int type = intent.getIntExtra("type", -1);
        // The raw list is given to the chosen fragment's setter unchecked, so it must hold the
        // item class that fragment expects.
        ArrayList extraList = intent.getParcelableArrayListExtra("data");

        setBarTitle(title);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        switch (type) {
            case SearchResultItem.TYPE_ACCOMPANIMENT_HEADER:  // 伴奏
            case SearchResultItem.TYPE_ACCOMPANIMENT:
                AccompanimentListFragment accompanimentListFragment = new AccompanimentListFragment();
                accompanimentListFragment.setAccompanimentInfoList(extraList);
                transaction.replace(R.id.frame, accompanimentListFragment, AccompanimentListFragment.class.getSimpleName());
                break;

            case SearchResultItem.TYPE_USER_HEADER:  // 用户
            case SearchResultItem.TYPE_USER:
                UserListFragment userListFragment = new UserListFragment();
                userListFragment.setUserInfoList(extraList);
                transaction.replace(R.id.frame, userListFragment, UserListFragment.class.getSimpleName());
                break;

            case SearchResultItem.TYPE_WORK_HEADER:  // 作品
            case SearchResultItem.TYPE_WORK:
                WorkListFragment workListFragment = new WorkListFragment();
                workListFragment.setSongInfoList(extraList);
                transaction.replace(R.id.frame, workListFragment, WorkListFragment.class.getSimpleName());
                break;

            // With an unknown type no fragment is added, and the empty transaction is still
            // committed below.
            default:
                break;
        }

        transaction.commit();
    }
}
