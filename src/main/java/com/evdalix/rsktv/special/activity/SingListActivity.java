/*
 * Shows the red-song ranking screen. setContentView inflates the shared container layout, binds
 * the title bar, and then fills it and places a SingRedSortFragment into main_container.
 * onActivityResult hands each result on to that fragment, which this activity keeps in a field for
 * that purpose.
 */
package com.evdalix.rsktv.special.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.fragment.SingRedSortFragment;
import com.evdalix.widget.TitleBar;

/**
 * Other screens open this activity through ARouter by this path.
 */
@Route(path = "/special/activity_singlist")
public class SingListActivity extends BaseActivity {

    @BindView(R2.id.titlebar)
    TitleBar titleBar;

    /**
     * Kept as a field so activity results, such as the picked city, can be forwarded to it.
     */
    private SingRedSortFragment singRedSortFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ButterKnife.bind must run before initView, or titleBar is still null when initView
     * configures it.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_container);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v -> finish());
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.ic_common_music));
        // The right button opens the /play/activity_list route with no extras.
        titleBar.setRightBtn1Click(v -> ARouter.getInstance().build("/play/activity_list").navigation());
        titleBar.setTitleText("唱红歌榜单");
        singRedSortFragment = new SingRedSortFragment();
        // replace puts this fragment into main_container in place of any fragment already there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, singRedSortFragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guard skips forwarding when initView has not yet created the fragment.
        if (singRedSortFragment != null) {
            singRedSortFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
