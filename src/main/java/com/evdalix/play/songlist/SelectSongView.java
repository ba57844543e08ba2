/*
 * One picker page: a vertical RecyclerView that serves as its own PagerItem view, listing songs
 * and toggling their selection on tap. Selection is kept in a position-keyed SparseArray shared
 * with the adapter, which reads it to draw icons when rows are bound. A tap updates the map, swaps
 * that row's icon at once and posts a SelectSongEvent so the activity can update its count.
 */
package com.evdalix.play.songlist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.play.R;
import com.evdalix.play.playlist.PagerItem;
import com.evdalix.play.playlist.bean.PlaySongBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的单曲、最近播放、我的收藏 ViewPager显示的内容。
 */
@Deprecated
public class SelectSongView extends RecyclerView implements PagerItem, BaseQuickAdapter.OnItemClickListener {

    private SelectSongAdapter mSongAdapter;

    /**
     * Shared by reference with the adapter; keys are item positions and values are the selected
     * songs.
     */
    private SparseArray<PlaySongBean> mSelectedItems = new SparseArray<>();

    public SelectSongView(Context context) {
        // Every constructor leads to the three-argument one, where all setup happens.
        this(context, null);
    }

    public SelectSongView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectSongView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(context));

        // The map is passed to the adapter before any data is added, so the first binding already
        // reads it.
        mSongAdapter = new SelectSongAdapter(mSelectedItems);
        mSongAdapter.bindToRecyclerView(this);
        mSongAdapter.setOnItemClickListener(this);

        List<PlaySongBean> tempList = new ArrayList<>(20);
        for (int i = 0; i < TEST_COUNT; i++) {
            tempList.add(new PlaySongBean());
        }
        mSongAdapter.addData(tempList);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // view is the tapped row; changing its icon directly shows the new state without
        // rebinding.
        ImageView iv = view.findViewById(R.id.select_status);
        // A first tap stores the song and posts isAdd true, and a second tap on the same row
        // removes it and posts false, so tapping position 4 twice leaves the activity's count
        // unchanged.
        if (mSelectedItems.get(position) == null) {
            PlaySongBean item = mSongAdapter.getItem(position);
            mSelectedItems.put(position, item);
            iv.setImageResource(R.drawable.play_add_select);

            EventBus.getDefault().post(new SelectSongEvent(item, true));
        } else {
            // The song comes from the map rather than the adapter, so the event carries the same
            // object that was added.
            PlaySongBean item = mSelectedItems.get(position);
            mSelectedItems.remove(position);
            iv.setImageResource(R.drawable.play_add_unselect);

            EventBus.getDefault().post(new SelectSongEvent(item, false));
        }
    }

    private static final int TEST_COUNT = 18;
}
