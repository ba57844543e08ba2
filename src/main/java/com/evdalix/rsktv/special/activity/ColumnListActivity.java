/*
 * Shows the column list: a ColumnListFragment fills the shared container layout, and the title bar
 * offers a back button, a music shortcut and a fixed title. BaseActivity's setContentView hook
 * inflates the layout, binds the views, then calls initView, which needs the bound title bar.
 */
package com.evdalix.rsktv.special.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.fragment.ColumnListFragment;
import com.evdalix.widget.TitleBar;

/**
 * 栏目
 */
@Route(path = "/special/activity_columnlist")
public class ColumnListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titleBar;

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
        // Made directly rather than through a route, since it takes no arguments. replace removes
        // any fragment already in main_container.
        ColumnListFragment fragment = new ColumnListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();

        /*
         *  title 栏
         */
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v1 -> finish());
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.ic_common_music));
        // Opens the play list route without finishing this activity, so back returns here.
        titleBar.setRightBtn1Click(v1 -> ARouter.getInstance().build("/play/activity_list").navigation());
        titleBar.setTitleText("栏目");
    }

}
