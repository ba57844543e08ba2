/*
 * Shows one recommended column: a back button and the column's title in the title bar, and a
 * column detail fragment in the shared container layout. BaseActivity's setContentView hook
 * inflates the layout, binds the views, then builds the screen. initView reads data, so it sees
 * whatever value injection left there by then. Back presses and pauses go through JZVideoPlayer,
 * so the video player can handle back itself and all videos are released when the screen pauses.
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
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.fragment.ColumnDetailFragment;
import com.evdalix.widget.TitleBar;

/**
 * 栏目推荐单独详情页
 */
@Route(path = "/special/activity_column_detail")
public class ColumnDetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titleBar;

    /**
     * Set from the "data" extra by the matching ARouter injector and may be null, so the title is
     * set only when it is present.
     */
    @Autowired(name = "data")
    ColumnChannelSongs data;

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

        /*
         *  title 栏
         */
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v1 -> finish());
        // Null is passed here, so unlike the column list screen no music shortcut icon is set.
        titleBar.setRightBtn1Icon(null);
        if(data != null){
            titleBar.setTitleText(data.getTitle());
        }

        // The cast requires this path to resolve to a ColumnDetailFragment. The same data object
        // is passed on under "data", even when it is null.
        ColumnDetailFragment fragment = (ColumnDetailFragment) ARouter.getInstance().build("/special/fragment_column_detail")
                .withParcelable("data", data)
                .navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // A true result means the video player handled the press itself, so the activity is not
        // closed.
        if(JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player so playback does not go on while this screen is hidden.
        JZVideoPlayer.releaseAllVideos();
    }
}
