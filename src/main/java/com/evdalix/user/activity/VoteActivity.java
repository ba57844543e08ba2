/*
 * Shows the votes other users gave this user as a paged list, under a header with a per-day vote
 * bar chart and a link to MyVoteActivity. getVoteCountByDay builds the chart. getData loads page 0
 * from onResume and pull-to-refresh and the next page from load-more. Each row's watch button
 * follows or unfollows the row's publisher; on a reply it flips the row's isfan flag and redraws
 * the list. The progress dialog shows for page-0 loads while isFirst is set, and onResume sets
 * isFirst every time.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.VoteInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.MyVoteAdapter;
import com.evdalix.user.entity.VoteCount;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.CustomBarChart;
import com.evdalix.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VoteActivity extends Base2Activity {

  private RecyclerView recyclerView;
  private MyVoteAdapter adapter;
  private SmartRefreshLayout layout_refresh;
  private int page = 0;
  /**
   * Gates the dialog on page-0 loads. onResume sets it, and a successful load that dismisses the
   * dialog clears it.
   */
  private boolean isFirst = true;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_title_and_list;
  }

  /**
   * The header's bar_chart container; initBarChart adds the chart view into it.
   */
  LinearLayout customBarChart;

  @Override
  protected void initView(Bundle savedInstanceState) {
    initTitleBar();
    // The header is inflated without a parent and handed to the adapter with setHeaderView, so it
    // sits at the top of the list.
    View view = View.inflate(this,R.layout.vote_head,null);
    customBarChart=  view.findViewById(R.id.bar_chart);
    view.findViewById(R.id.myvote).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          Intent intent=new Intent(VoteActivity.this,MyVoteActivity.class);
          startActivity(intent);
      }

    });
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MyVoteAdapter(new ArrayList<VoteInfo>(), 1);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemChildClickListener(itemChildClickListener);
    adapter.setHeaderView(view);
    layout_refresh = findViewById(R.id.layout_refresh);
    layout_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getData(true);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getData(false);
      }
    });
    // The per-day counts load once here. The list loads in onResume, which follows at once.
    getVoteCountByDay();
  }
  /**
   * Every resume, the first one included, reloads page 0 and shows the dialog again, also on
   * return from MyVoteActivity. The rows therefore reflect follow changes made there.
   */
  @Override
  protected void onResume() {
    super.onResume();
    isFirst=true;
    // getData resets page to 0, so coming back to the screen drops any pages that load-more had
    // appended.
    getData(false);
  }
  BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
      // Taps anywhere else in the row are ignored.
      if (view.getId() == R.id.watch_btn) {
        VoteInfo voteInfo = (VoteInfo) adapter1.getData().get(position);
        if (voteInfo.isIsfan()) {
          unFollowUser(voteInfo);
        } else {
          followUser(voteInfo);
        }
      }
    }
  };

  /**
   * Unfollows the row's publisher for the stored user id. A non-null reply clears isfan, redraws
   * every row and shows the server's message. A failure shows a fixed toast and leaves the row
   * unchanged.
   */
  private void unFollowUser(final VoteInfo voteInfo) {
    progressDialog.show();
    FllowUtil.unFollowUser(Integer.parseInt(SharedPreferenceUtils.getUserId(VoteActivity.this)), voteInfo.getPublisherId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ModelBase<?>>() {
              @Override
              public void accept(@NonNull ModelBase<?> base) throws Exception {
                progressDialog.dismiss();
                if (base != null) {
                  voteInfo.setIsfan(false);
                  adapter.notifyDataSetChanged();
                  Toast.makeText(VoteActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                progressDialog.dismiss();
                throwable.printStackTrace();
                Toast.makeText(VoteActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
              }
            });
  }

  /**
   * Works like unFollowUser but goes through FllowUtil.followUser; success sets isfan on the row
   * passed in.
   */
  private void followUser(final VoteInfo vist) {
    progressDialog.show();
    FllowUtil.followUser(Integer.parseInt(SharedPreferenceUtils.getUserId(VoteActivity.this)), vist.getPublisherId())
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ModelBase<?>>() {
              @Override
              public void accept(@NonNull ModelBase<?> base) throws Exception {
                progressDialog.dismiss();
                if (base != null) {
                  vist.setIsfan(true);
                  adapter.notifyDataSetChanged();
                  Toast.makeText(VoteActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                progressDialog.dismiss();
                throwable.printStackTrace();
                Toast.makeText(VoteActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
              }
            });
  }

  private void initTitleBar() {
    TitleBar mTitleBar = findViewById(R.id.titlebar);
    mTitleBar.setLeftBtnIcon(ContextCompat.getDrawable(VoteActivity.this, R.drawable.user_back));
    mTitleBar.setLeftBtnClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTitleBar.setRightBtn1Icon(ContextCompat.getDrawable(VoteActivity.this,R.drawable.my_music));
    mTitleBar.setTitleText("投票");
    mTitleBar.setRightBtn1Click(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ARouter.getInstance()
                .build("/play/activity_list")
                .navigation();
      }
    });
  }

  @Override
  protected void initData(Intent intent, Bundle savedInstanceState) {

  }

  /**
   * Fetches per-day vote counts for the stored user id, or for -1 when no id is stored.
   */
  private void getVoteCountByDay() {
    String id = SharedPreferenceUtils.getUserId(this);
    int userId = -1;
    if (!TextUtils.isEmpty(id)) {
      userId = Integer.parseInt(id);
    }
    // A null or empty list is filtered out, so the chart is built only when at least one day comes
    // back; otherwise the header keeps an empty chart container. Errors are only printed.
    RetroAdapter.createService(UserApiService.class)
            .voteCountByDay(userId)
            .subscribeOn(Schedulers.io())
            .map(new Function<ModelBase<List<VoteCount>>, List<VoteCount>>() {
              @Override
              public List<VoteCount> apply(ModelBase<List<VoteCount>> base) throws Exception {
                return base.getData();
              }
            })
            .filter(new Predicate<List<VoteCount>>() {
              @Override
              public boolean test(List<VoteCount> list) throws Exception {
                return list != null;
              }
            })
            .filter(new Predicate<List<VoteCount>>() {
              @Override
              public boolean test(List<VoteCount> list) throws Exception {
                return list.size() > 0;
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<VoteCount>>() {
              @Override
              public void accept(List<VoteCount> list) {
                initBarChart(list);
              }
            }, Throwable::printStackTrace);
  }

  /**
   * Loads the votes-to-me list: isMore appends the next page, otherwise page 0 replaces the rows.
   */
  private void getData(final boolean isMore) {
    String id = SharedPreferenceUtils.getUserId(this);
    int userId = -1;
    if (!TextUtils.isEmpty(id)) {
      userId = Integer.parseInt(id);
    }

    if (!isMore) {
      if (isFirst) {
        if (!progressDialog.isShowing()) {
          progressDialog.show();
        }
      }
      page = 0;
    }
    // The reply is unwrapped to its DataModel, a null model is dropped, and then the model's
    // content list is taken.
    RetroAdapter.createService(UserApiService.class)
            .voteToMe(userId, page)
            .subscribeOn(Schedulers.io())
            .map(new Function<ModelBase<DataModel<List<VoteInfo>>>, DataModel<List<VoteInfo>>>() {
              @Override
              public DataModel<List<VoteInfo>> apply(ModelBase<DataModel<List<VoteInfo>>> base) throws Exception {
                return base.getData();
              }
            })
            .filter(new Predicate<DataModel<List<VoteInfo>>>() {
              @Override
              public boolean test(DataModel<List<VoteInfo>> model) throws Exception {
                return model != null;
              }
            })
            .map(new Function<DataModel<List<VoteInfo>>, List<VoteInfo>>() {
              @Override
              public List<VoteInfo> apply(DataModel<List<VoteInfo>> model) throws Exception {
                return model.getContent();
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<VoteInfo>>() {
              @Override
              public void accept(List<VoteInfo> list) {
                // Only the load that finds the dialog open clears isFirst; a load-more, or a load
                // after the dialog has closed, leaves it as it is.
                if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                  isFirst = false;
                }
                if (isMore) {
                  layout_refresh.finishLoadMore();
                  adapter.addData(list);
                } else {
                  layout_refresh.finishRefresh();
                  adapter.setNewData(list);
                }
                // Advances only after a page arrives. A refresh leaves page at 1, the next
                // load-more requests 1 and leaves 2, and a failed load keeps the same page for the
                // retry.
                page++;
              }
            }, new Consumer<Throwable>() {
              // On failure, the dialog closes if it is open and the spinner for the current
              // gesture stops. isFirst stays set, so the next refresh shows the dialog again.
              @Override
              public void accept(Throwable throwable) {
                if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                }
                if (isMore) {
                  layout_refresh.finishLoadMore();
                } else {
                  layout_refresh.finishRefresh();
                }
              }
            });


  }

  /**
   * Builds three parallel lists for CustomBarChart. titleList has a leading empty label and then
   * each day's getMonthDay; titleList2 holds only empty labels of the same length; numberList
   * holds the counts with no leading entry. For two days labelled a and b with counts 4 and 7, the
   * lists are ["", a, b], ["", "", ""] and [4, 7].
   */
  private void initBarChart(List<VoteCount> voteCountList) {
    List<String> titleList = new ArrayList<>();
    titleList.add("");
    List<String> titleList2 = new ArrayList<String>();

    for (int i = 0; i < voteCountList.size(); i++) {
      titleList.add(voteCountList.get(i).getMonthDay());
    }
    titleList2.add("");
    for (int i = 0; i < voteCountList.size(); i++) {
      titleList2.add("");
    }
    List<Integer> numberList = new ArrayList<>();
    for (int i = 0; i < voteCountList.size(); i++) {
      numberList.add(voteCountList.get(i).getCount());
    }
    // Three color resource ids, color1 twice and then color11, are passed unchanged to the chart.
    List<Integer> colorList = new ArrayList<>();
    colorList.add(R.color.color1);
    colorList.add(R.color.color1);
    colorList.add(R.color.color11);
    CustomBarChart barChart = new CustomBarChart(this, titleList, titleList2, numberList, colorList);
    // The chart is appended to the header container; getVoteCountByDay is its only caller and runs
    // once per initView.
    customBarChart.addView(barChart);
  }
}
