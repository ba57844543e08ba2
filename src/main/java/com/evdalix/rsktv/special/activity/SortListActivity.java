/*
 * Shows the ranking-list screen. setContentView inflates the shared container layout and binds the
 * title bar, and initView then configures the bar. initView also gets a SortFragment through the
 * ARouter route with show_select_city set to true and puts it in main_container. onActivityResult
 * passes each result on to that fragment.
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
import com.evdalix.rsktv.special.fragment.SortFragment;
import com.evdalix.widget.TitleBar;

@Route(path = "/special/activity_sortlist")
public class SortListActivity extends BaseActivity {

    @BindView(R2.id.titlebar)
    TitleBar titleBar;

    /**
     * Kept so that onActivityResult can reach the fragment that initView created.
     */
    private SortFragment sortFragment;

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
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v -> finish());
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.ic_common_music));
        titleBar.setRightBtn1Click(v -> ARouter.getInstance().build("/play/activity_list").navigation());
        titleBar.setTitleText("排行榜");
        // The fragment comes from the /special/fragment_sort_list route rather than a constructor,
        // so the show_select_city flag reaches it as a route argument.
        sortFragment = (SortFragment)ARouter.getInstance().build("/special/fragment_sort_list")
                .withBoolean("show_select_city", true)
                .navigation();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, sortFragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips forwarding if initView has not yet set sortFragment.
        if(sortFragment != null){
            sortFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
