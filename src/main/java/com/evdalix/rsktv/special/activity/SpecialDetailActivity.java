/*
 * Shows the detail of one topic. setContentView binds the title bar, and initView uses the
 * injected SpecialInfo to set the title. It then gets a SpecialDetailFragment from an ARouter
 * route, with the same data passed as its "data" argument, and puts it in main_container. As in
 * SpecialActivity, back presses go to JZVideoPlayer first and videos are released in onPause.
 */
package com.evdalix.rsktv.special.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.fragment.SpecialDetailFragment;
import com.evdalix.widget.TitleBar;

@Route(path = "/special/activity_detail")
public class SpecialDetailActivity extends BaseActivity {

    @BindView(R2.id.titlebar)
    TitleBar titleBar;

    /**
     * Filled from the "data" intent extra by the ARouter injector; null if that has not run or the
     * extra is missing.
     */
    @Autowired(name = "data")
    SpecialInfo data;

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
        // With no data the title text is left unset, but the fragment is still created below.
        if (data != null) {
            titleBar.setTitleText(data.getTitle());
        }
        // data is passed on even when it is null, so the fragment receives the same SpecialInfo
        // the activity got, or none.
        SpecialDetailFragment fragment = (SpecialDetailFragment) ARouter.getInstance().build("/special/fragment_special_detail")
                .withParcelable("data", data)
                .navigation();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
    }


    @Override
    public void onBackPressed() {
        // A true result means the player has consumed the back press, for example to leave its own
        // state, so the activity is not closed.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZVideoPlayer video on each pause, so playback stops when the activity
        // leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
