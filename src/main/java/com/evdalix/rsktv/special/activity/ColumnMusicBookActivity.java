/*
 * Shows the song list recommended for one column. The data object goes to a fragment resolved by
 * ARouter path, and its title goes into the title bar with a back button. BaseActivity's
 * setContentView hook inflates the shared container layout, binds the views, then calls initView.
 * There are no back or pause handlers here, unlike the column detail screen.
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
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.fragment.ColumnMusicBookDetailFragment;
import com.evdalix.widget.TitleBar;

@Route(path = "/special/activity_ColumnMusicBook")
public class ColumnMusicBookActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titleBar;

    /**
     * Injected from the "data" extra. When it is null, the fragment still gets null and no title
     * is set.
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
         *  栏目推荐歌单
         */
        ColumnMusicBookDetailFragment fragment = (ColumnMusicBookDetailFragment) ARouter.getInstance().build("/special/fragment_column_music_detail")
                .withParcelable("data", data)
                .navigation();
        // The cast in the statement above requires that path to resolve to a
        // ColumnMusicBookDetailFragment. replace puts the fragment into main_container in place of
        // any fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();


        /*
         *  title 栏
         */
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v1 -> finish());

        if (data != null)
            titleBar.setTitleText(data.getTitle());
    }
}
