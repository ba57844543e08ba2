/*
 * Shows the song-selection screen. setContentView inflates the shared container layout and binds
 * the title bar. initView then sets the back button and title. initData passes the injected data
 * on to a new SingSelectFragment as its "data" argument and places that fragment in
 * main_container.
 */
package com.evdalix.rsktv.special.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.ActivityInfoModel;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.fragment.SingSelectFragment;
import com.evdalix.widget.TitleBar;

@Route(path = "/special/activity_select")
public class SingSelectActivity extends BaseActivity {

    @BindView(R2.id.titlebar)
    TitleBar titleBar;

    /**
     * Filled from the "data" intent extra by the ARouter injector; stays null if that has not run
     * or the extra is absent.
     */
    @Autowired(name = "data")
    ActivityInfoModel data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_container);
        ButterKnife.bind(this);
        // Views are bound first so that initView can use titleBar, and the fragment is added after
        // that.
        initView();
        initData();
    }

    private void initData() {
        SingSelectFragment singSelectFragment = new SingSelectFragment();
        Bundle bundle = new Bundle();
        // A null data is stored as-is, so the fragment has to handle a null "data" argument.
        bundle.putParcelable("data", data);
        singSelectFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, singSelectFragment)
                .commit();
    }

    private void initView() {
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v -> finish());
        titleBar.setTitleText("选歌");
    }
}
