/*
 * Lists the songs of one activity, taken from the ActivityInfoModel passed under "data", and
 * routes taps on list items. onCreate reads the model and onCreateView inflates a plain recycler
 * layout. onViewCreated then fills the list and attaches the click handler. When there is no
 * model, no adapter is set and taps are not handled.
 */
package com.evdalix.rsktv.special.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.ActivityInfoModel;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.adapter.SingSelectAdapter;
import com.evdalix.utils.ViewUtil;

import java.util.List;

public class SingSelectFragment extends BaseFragment {

  private static final String TAG = SingSelectFragment.class.getCanonicalName();

  private RecyclerView recyclerView;

  private SingSelectAdapter mAdapter;

  private List<SongInfo> songInfoList;

  private ActivityInfoModel data;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments may be absent; data then stays null and the list is left without an adapter.
    if( getArguments() != null){
      data = getArguments().getParcelable("data");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_common_recyclerview, container, false);
    recyclerView = ViewUtil.findView(view, R.id.recycler_view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The layout manager is set even when there is no data, so the recycler view is always ready
    // to lay out items.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    if( data != null ) {
      songInfoList = data.getActivitySongs();
      mAdapter = new SingSelectAdapter(songInfoList);
      recyclerView.setAdapter(mAdapter);
    }
    // Returns early when data was null, because there is no adapter to attach a listener to.
    if (mAdapter == null) {
      return;
    }
    // Child clicks are told apart by view id. The sing button opens the record screen with the
    // tapped song under "data". The row container opens the competition detail with it under
    // "song". Any other id is ignored.
    mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
      Log.d(TAG, "onItemClick: ");
      int id = view1.getId();
      if (id == R.id.item_trends_btn_sing) {
        ARouter.getInstance().build("/play/activity_record")
                .withParcelable("data", (SongInfo) adapter.getItem(position))
                .navigation();
      } else if (id == R.id.ll) {
        ARouter.getInstance().build("/special/activity_competition_detail")
                .withParcelable("song", (SongInfo) adapter.getItem(position))
                .navigation();
      }
    });
  }
}
