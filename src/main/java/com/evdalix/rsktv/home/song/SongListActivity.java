/*
 * Hosts SongListFragment inside a frame added to the root layout. It passes along the display mode
 * and, when a sheet was sent, that sheet's songs. The title is the sheet name, or "选择作品" when no
 * sheet arrived. Both values come from the intent through the ARouter injector, which must have
 * run before initContentView.
 */
package com.evdalix.rsktv.home.song;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.rsktv.home.R;

import java.util.List;

/**
 * 歌曲列表
 *
 */
@Route(path = "/home/activity_song_list")
public class SongListActivity extends TitleActivity {

    /**
     * 显示歌曲模块: 1. 歌单里显示 2. 查询歌曲里显示
     */
    @Autowired(name = "show_song_mode")
    int showSongMode;

    /**
     * Both fields are package-private, so the injector in the same package can assign them
     * directly.
     */
    @Autowired(name = "data")
    SongSheetInfo songSheetInfo;

    private List<SongInfo> songInfoList;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ViewGroup container = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_frame, getRootLayout(), false);
        getRootLayout().addView(container);
        // Without a sheet the list stays null, and the fragment's setSongDatas turns that into an
        // empty list.
        if (songSheetInfo!=null)
            songInfoList = songSheetInfo.getSongList();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SongListFragment songListFragment = new SongListFragment();
        // Mode and data are set before the commit so they are in place when the fragment builds
        // its view.
        songListFragment.setShowSongMode(showSongMode);
        songListFragment.setSongDatas(songInfoList);
        // The container was added first, so R.id.frame is in the hierarchy when the transaction
        // executes.
        transaction.replace(R.id.frame, songListFragment, SongListFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        if (songSheetInfo!=null)
            setBarTitle(songSheetInfo.getName());
        else
            setBarTitle("选择作品");
    }

    @Override
    protected int getContentLayoutResId() {
        // Returns 0 because the content is added by hand in initContentView.
        return 0;
    }
}
