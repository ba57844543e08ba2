/*
 * Shows the songs of a song list in a fixed-size vertical list with divider lines, starting with
 * two PlaySongBean rows. launch passes no extras, so every opening starts with the same rows.
 * onBackClicked finishes the screen.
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

import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivitySongListDetailBinding;
import com.evdalix.play.playlist.bean.PlaySongBean;
import com.evdalix.widget.LinearItemDecoration;

@Deprecated
public class SongListDetailActivity extends AppCompatActivity {

    private ActivitySongListDetailBinding mDetailBinding;

    private SongListDetailAdapter mAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SongListDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates the layout as the content view and returns the generated
        // binding used for the list below.
        mDetailBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_song_list_detail);

        mDetailBinding.detailList.setHasFixedSize(true);
        // Rows are laid out one per line, top to bottom.
        mDetailBinding.detailList.setLayoutManager(new LinearLayoutManager(this));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(1, 0,
                1, 0xFFF3F3F3);
        mDetailBinding.detailList.addItemDecoration(itemDecoration);

        // 初始化详情列表
        mAdapter = new SongListDetailAdapter();
        // The adapter is bound first, then each addData call appends one row.
        mAdapter.bindToRecyclerView(mDetailBinding.detailList);
        mAdapter.addData(new PlaySongBean());
        mAdapter.addData(new PlaySongBean());
    }

    public void onBackClicked(View v) {
        finish();
    }

    public void onPlayingClicked(View v) {

    }

}
