/*
 * Shows the topic screen. setContentView inflates the shared container layout, binds and
 * configures the title bar, and places a SpecialFragment in main_container. Back presses go to
 * JZVideoPlayer first, and onPause releases all of its videos, so playback does not go on while
 * the activity is paused.
 */
package com.evdalix.rsktv.special.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.fragment.SpecialFragment;
import com.evdalix.widget.TitleBar;

@Route(path = "/special/activity_main")
public class SpecialActivity extends BaseActivity {

    @BindView(R2.id.titlebar)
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
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v -> finish());
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.ic_common_music));
        // The right button opens the /play/activity_list route.
        titleBar.setRightBtn1Click(v -> ARouter.getInstance().build("/play/activity_list").navigation());
        titleBar.setTitleText("专题");
        SpecialFragment specialFragment = new SpecialFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, specialFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress returns true, the player has handled the back press, so the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so any video playing is released whenever the activity goes to the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }
}
