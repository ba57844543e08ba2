/*
 * Lists song lists in a fixed-size vertical list with divider lines, starting with two
 * SongListBean rows. The data-bound layout uses this activity as presenter for back, new-list and
 * now-playing actions. Tapping any row opens the song list detail screen, and the new-list action
 * opens the creation screen.
 */
package com.evdalix.play.songlist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivitySongListBinding;
import com.evdalix.widget.LinearItemDecoration;

/**
 * 歌单列表
 */
@Deprecated
public class SongListActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemClickListener {

    private ActivitySongListBinding mSongListBinding;

    private SongListAdapter mListAdapter;

    public static void launch(Context context) {
        // No extras are passed, so the screen always opens in the same initial state.
        Intent intent = new Intent(context, SongListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSongListBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_song_list);
        // The presenter binding lets the layout's click attributes call the public methods here.
        mSongListBinding.setPresenter(this);

        mSongListBinding.songList.setHasFixedSize(true);
        mSongListBinding.songList.setLayoutManager(
                new LinearLayoutManager(this));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(1, 0,
                1, 0xFFF3F3F3);
        mSongListBinding.songList.addItemDecoration(itemDecoration);

        // 初始化歌单列表
        mListAdapter = new SongListAdapter();
        mListAdapter.bindToRecyclerView(mSongListBinding.songList);
        // This activity handles row taps itself.
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.addData(new SongListBean());
        mListAdapter.addData(new SongListBean());

    }

    /**
     * 点击返回
     */
    public void onBackClicked(View v) {
        // Finishing returns to whichever screen launched this one.
        finish();
    }

    /**
     * 点击进入新建歌单页面
     */
    public void onNewSongListClicked() {
        // Starts the creation screen without finishing this one, so back returns here.
        NewSongListActivity.launch(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击条目，进入歌单详情列表
        SongListDetailActivity.launch(this);
    }

    /**
     * 点击正在播放
     */
    public void onPlayingClicked(View v) {

    }
}
