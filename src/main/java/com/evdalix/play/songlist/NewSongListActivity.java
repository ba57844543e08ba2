/*
 * Screen for building a new song list. The data-bound layout calls back into this activity as its
 * presenter for back, add-song, description-edit and complete actions. Added songs appear in a
 * fixed-size vertical list with a decoration, starting with two PlaySongBean rows. The add action
 * opens the song-picker screen. A counter beside the description shows its length out of 140.
 */
package com.evdalix.play.songlist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.View;

import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivityNewSongListBinding;
import com.evdalix.play.playlist.bean.PlaySongBean;
import com.evdalix.widget.LinearItemDecoration;

/**
 * 新建歌单
 */
@Deprecated
public class NewSongListActivity extends AppCompatActivity {

    private ActivityNewSongListBinding mNewSongListBinding;
    private NewSongListSongAdapter mSongAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, NewSongListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewSongListBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_new_song_list);
        // Makes this activity the layout's presenter, so click and text-change bindings resolve to
        // the public methods below.
        mNewSongListBinding.setPresenter(this);

        // Tells the RecyclerView that item changes do not alter its own size, sparing a full
        // relayout on each insert.
        mNewSongListBinding.songList.setHasFixedSize(true);
        mNewSongListBinding.songList.setLayoutManager(
                new LinearLayoutManager(this));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(1, 0,
                0, 0);
        mNewSongListBinding.songList.addItemDecoration(itemDecoration);


        // 初始化歌曲列表
        mSongAdapter = new NewSongListSongAdapter();
        // Binding attaches the adapter to the list; each addData call then appends one row.
        mSongAdapter.bindToRecyclerView(mNewSongListBinding.songList);
        mSongAdapter.addData(new PlaySongBean());
        mSongAdapter.addData(new PlaySongBean());

    }

    /**
     * 返回
     */
    public void onBackClicked(View v) {
        finish();
    }

    /**
     * 添加歌曲
     */
    public void onAddSongClicked() {
        // Opens the picker on top of this screen without finishing it, so back returns here.
        SelectSongActivity.launch(this);
    }

    /**
     * 歌单描述输入框，内容变化监听
     */
    public void onDescTextChanged(Editable inputText) {
        // With no text and a 20-character hint the counter reads 20/140; after typing 5 characters
        // it reads 5/140.
        int textLength = inputText.length();
        if (textLength <= 0) {
            // 当内容为空时，显示提示文字的长度
            textLength = mNewSongListBinding.desc.getHint().length();
        }
        // 140 is only display text here; this method does not limit the input.
        String text = textLength + "/140";
        mNewSongListBinding.count.setText(text);
    }

    public void onCompleteClicked(View v) {
        
    }
}
