/*
 * Shows a paged list of the user's recent visitors and lets the user follow or unfollow each one
 * from its row. getVistData loads page 0 on start and on pull-to-refresh, replacing the rows, and
 * loads the next page on load-more, appending them. The page counter rises only on success. The
 * progress dialog appears only on page-0 loads until isFirst is cleared. A tap on a row's watch
 * button calls followUser or unFollowUser according to the row's isfan flag, and success flips
 * that flag and redraws the list.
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
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.Vist;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.VistAdapter;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/activity_visthistory")
public class VistActivity extends Base2Activity {
  private RecyclerView recyclerView;
  private VistAdapter adapter;
  private RefreshLayout layout_refresh;
  /**
   * Cleared when a successful load dismisses the dialog, so later refreshes run without it.
   */
  private boolean isFirst = true;
  /**
   * Next page to request; 0 is the first page.
   */
  private int page = 0;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_title_and_list;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    initTitleBar();
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new VistAdapter(new ArrayList<Vist>());
    adapter.setOnItemChildClickListener(itemChildClickListener);

    recyclerView.setAdapter(adapter);
    layout_refresh = findViewById(R.id.layout_refresh);
    layout_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getVistData(true);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getVistData(false);
      }
    });
    // The first load, run without the pull gesture.
    getVistData(false);
  }

  @Override
  protected void initData(Intent intent, Bundle savedInstanceState) {
  }

  /**
   * Requests the visit-history page for the stored user id and feeds it to the adapter: isMore
   * appends the next page, otherwise page 0 replaces the rows.
   */
  private void getVistData(final boolean isMore) {
    String id = SharedPreferenceUtils.getUserId(this);
    // With no stored id, the request goes out with -1.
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
      // A refresh always restarts at page 0, whatever page load-more had reached.
      page = 0;
    }
    // The reply is unwrapped from ModelBase to DataModel to its content list. Because of the
    // empty-list default, the subscriber still runs and stops the spinner when nothing is emitted.
    RetroAdapter.createService(UserApiService.class)
            .vistHistory(userId, page)
            .subscribeOn(Schedulers.io())
            .map(new Function<ModelBase<DataModel<List<Vist>>>, DataModel<List<Vist>>>() {
              @Override
              public DataModel<List<Vist>> apply(ModelBase<DataModel<List<Vist>>> base) throws Exception {
                return base.getData();
              }
            })
            .map(new Function<DataModel<List<Vist>>, List<Vist>>() {
              @Override
              public List<Vist> apply(DataModel<List<Vist>> model) throws Exception {
                return model.getContent();
              }
            })
            .filter(new Predicate<List<Vist>>() {
              @Override
              public boolean test(List<Vist> list) throws Exception {
                // A null content list is dropped here and handled below as an empty one.
                return list != null;
              }
            })
            .defaultIfEmpty(new ArrayList<>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<Vist>>() {
              @Override
              public void accept(List<Vist> list) throws Exception {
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
                // Advances only on success. A refresh requests 0 and leaves page at 1; a load-more
                // then requests 1 and leaves 2. A failed load-more leaves page unchanged, so the
                // next try asks for the same page.
                page++;
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // The failure path dismisses the dialog and ends the refresh or load-more state.
                progressDialog.dismiss();
                if (isMore) {
                  layout_refresh.finishLoadMore();
                } else {
                  layout_refresh.finishRefresh();
                }
              }
            });

    // This runs before any reply is handled, because the callbacks are posted to the main thread
    // that this method runs on. An adapter that is still empty here gets the loading layout as its
    // empty view.
    if (adapter.getData().size() == 0) {
      View view = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
      adapter.setEmptyView(view);
    }
  }

  /**
   * Unfollows the row's visitor for the stored user id. On a non-null reply, the row's isfan is
   * cleared, every row is redrawn and the server's message is shown. On failure, a fixed toast
   * appears and the row stays as it was.
   */
  private void unFollowUser(final Vist vist) {
    progressDialog.show();
    FllowUtil.unFollowUser(Integer.parseInt(SharedPreferenceUtils.getUserId(VistActivity.this)), vist.getVisitorId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ModelBase<?>>() {
              @Override
              public void accept(@NonNull ModelBase<?> base) throws Exception {
                progressDialog.dismiss();
                if (base != null) {
                  vist.setIsfan(false);
                  adapter.notifyDataSetChanged();
                  Toast.makeText(VistActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                progressDialog.dismiss();
                throwable.printStackTrace();
                Toast.makeText(VistActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
              }
            });
  }

  /**
   * Only the watch button acts. The row's current isfan flag picks the call, so each tap switches
   * between follow and unfollow once the previous call has succeeded.
   */
  BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
      if (view.getId() == R.id.watch_btn) {
        Vist vist = (Vist) adapter1.getData().get(position);
        if (!vist.isIsfan()) {
          followUser(vist);
        } else {
          unFollowUser(vist);
        }
      }
    }
  };

  /**
   * Follows the visitor through the user API, with the stored user as follower and the visitor as
   * star. Success and failure are handled as in unFollowUser, except that isfan is set to true.
   */
  private void followUser(final Vist vist) {
    progressDialog.show();
    FollowParams params = new FollowParams();
    params.setFollowerId(Integer.parseInt(SharedPreferenceUtils.getUserId(this)));
    params.setStarId(vist.getVisitorId());
    RetroAdapter.createService(UserApiService.class)
            .followUser(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ModelBase<?>>() {
              @Override
              public void accept(@NonNull ModelBase<?> base) throws Exception {
                progressDialog.dismiss();
                if (base != null) {
                  vist.setIsfan(true);
                  adapter.notifyDataSetChanged();
                  Toast.makeText(VistActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                progressDialog.dismiss();
                throwable.printStackTrace();
                Toast.makeText(VistActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
              }
            });
  }

  private void initTitleBar() {
    TitleBar mTitleBar = findViewById(R.id.titlebar);
    mTitleBar.setLeftBtnIcon(ContextCompat.getDrawable(VistActivity.this, R.drawable.user_back));
    mTitleBar.setRightBtn1Icon(ContextCompat.getDrawable(VistActivity.this, R.drawable.my_music));
    mTitleBar.setLeftBtnClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTitleBar.setRightBtn1Click(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the screen registered under this route; the list shown here is left as it is.
        ARouter.getInstance()
                .build("/play/activity_list")
                .navigation();
      }
    });
    mTitleBar.setTitleText("最近访客");
  }
}
