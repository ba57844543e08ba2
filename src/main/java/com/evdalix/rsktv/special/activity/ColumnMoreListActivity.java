/*
 * Shows a longer list of recommended songs for one column. The data object is forwarded to a
 * fragment resolved by ARouter path, and its title goes into the title bar. BaseActivity's
 * setContentView hook inflates the shared container layout, binds the views, then runs initView.
 * The fragment is committed before the title bar is set up, but both happen inside that same hook.
 */
package com.evdalix.rsktv.special.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.ColumnChannelListSongs;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.fragment.ColumnListMoreFragment;
import com.evdalix.widget.TitleBar;

/**
 * 更多推荐歌曲列表
 */
@Route(path = "/special/activity_column_more")
public class ColumnMoreListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titleBar;

    /**
     * Injected from the "data" extra and may be null. In that case the fragment still receives
     * null and the title is left unset.
     */
    @Autowired(name = "data")
    ColumnChannelListSongs data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_container);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The cast requires this path to resolve to a ColumnListMoreFragment, or it throws
        // ClassCastException.
        ColumnListMoreFragment fragment = (ColumnListMoreFragment) ARouter.getInstance().build("/special/fragment_column_more_list")
                .withParcelable("data", data)
                .navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();


        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v1 -> finish());

        // Skipped when no data arrived, leaving the title bar's default title.
        if (data != null) {
            titleBar.setTitleText(data.getTitle());
        }
    }
}
