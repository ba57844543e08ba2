/*
 * Detail screen for a singing competition entry passed in as a SongInfo. setContentView binds the
 * views, then runs initView, which wires the back button and places ActivitySortFragment in the
 * main container. It then runs initData, which shows the entry's title and cover. Tapping the join
 * view opens the record screen with the same SongInfo.
 */
package com.evdalix.rsktv.special.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.fragment.ActivitySortFragment;
import com.evdalix.widget.TitleBar;

@Route(path = "/special/activity_competition_detail")
public class SingCompetitionDetailActivity extends BaseActivity {

  @BindView(R.id.titlebar)
  TitleBar titleBar;
  @BindView(R.id.content_join_tv)
  TextView contentJoinTv;
  @BindView(R.id.img_bg)
  ImageView img_bg;
  @BindView(R.id.column_detail_toolbar_layout)
  CollapsingToolbarLayout columnDetailToolbarLayout;
  @Autowired(name = "song")
  SongInfo data;
  @BindView(R.id.main_container)
  FrameLayout mainContainer;

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_competition_detail_container);
    ButterKnife.bind(this);
    // initView runs even when data is null, so the fragment can receive a null argument.
    initView();
    initData();
  }

  private void initView() {
    titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
    titleBar.setLeftBtnClick(v -> finish());

    ActivitySortFragment fragment = new ActivitySortFragment();
    // The fragment reads the song as its "data" argument.
    Bundle bundle = new Bundle();
    bundle.putParcelable("data", data);
    fragment.setArguments(bundle);
    getSupportFragmentManager().beginTransaction().
            replace(R.id.main_container, fragment).commit();
  }

  private void initData() {
    if (data != null) {
      // An empty title leaves whatever heading the title bar already shows.
      if (!TextUtils.isEmpty(data.getTitle())) {
        titleBar.setTitleText(data.getTitle());
      }
      // Glide.with(this) ties the cover load to this activity's lifecycle.
      Glide.with(this)
              .load(data.getCover())
              .into(img_bg);
    }
  }

  @OnClick({R.id.content_join_tv, R.id.column_detail_toolbar_layout, R.id.main_container})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.content_join_tv:
        // Forwards the same SongInfo to the record screen under the key "data". It is null if none
        // was passed in.
        ARouter.getInstance().build("/play/activity_record").withParcelable("data", data).navigation();
        break;
      // Clicks on the toolbar layout and the container are received but do nothing.
      case R.id.column_detail_toolbar_layout:
        break;
      case R.id.main_container:
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


}
