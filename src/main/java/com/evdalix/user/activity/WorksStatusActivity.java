/*
 * Shows the current user's songs for one review status as a paged list, and lets the user play,
 * publish, resubmit, re-sing or share them. initView reads the user id, sets the title and picks
 * the row layout from status, then loads page 0. Pull-to-refresh resets the page and replaces the
 * rows. Load-more requests the current page and appends to the rows. The fields page, isFirst and
 * the inherited progressDialog are shared between these requests and the row actions. Row buttons
 * reach the actions through the child-click listener by view id.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.WorksStatusAdapter;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.ShareDialog;
import com.evdalix.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/activity_audit_works")
public class WorksStatusActivity extends Base2Activity {

    private RecyclerView recyclerView;
    private WorksStatusAdapter adapter;
    /**
     * Selects the title, the row layout and the status sent to getWorksStatus. It must be non-null
     * before initView, because switching on a null String throws.
     */
    @Autowired(name = "type")
    public String status;
    /**
     * Zero-based page index sent with each request. Refresh sets it to 0, and every successful
     * response increments it, even one with no rows.
     */
    private int page;
    /**
     * The user's id from shared preferences. It stays 0 when no id is stored.
     */
    private int singerId;
    private List<SongInfo> songInfoList;
    /**
     * Cleared only by a successful load that dismisses the dialog. A failed first load leaves it
     * true, so the next refresh shows the dialog again.
     */
    private boolean isFirst=true;//第一次显示请求数据时显示加载对话框

    /**
     * Every request must end with finishRefresh or finishLoadMore, on success or error, or the
     * refresh indicator keeps spinning.
     */
    RefreshLayout refreshLayout;

    /**
     * Holds the list-loading subscriptions so they can be disposed in onDestroy, before their
     * callbacks touch views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();



    /**
     * Left empty on purpose. The user id is read by the private initData() called from initView.
     */
    @Override
    protected void initData(Intent intent, Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Disposes the subscriptions before the base teardown, so no list response is delivered
        // after the activity ends.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain recycler_view, layout_refresh and titlebar, which initView
        // looks up.
        return R.layout.activity_published_works;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs first because getData at the end of initView sends singerId.
        initData();
        initTitleBar(status);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.layout_refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more passes true and continues from the current page. Refresh passes false and
        // starts over at page 0.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });

        songInfoList = new ArrayList<>();
        int layoutId;
       // Any status not listed falls back to the published layout. For example, "rejected" gives
       // item_nopass_works and "other" gives item_publishedworks.
       switch (status){
           case "passed":
               layoutId=R.layout.item_auditpass_works;
               break;
           case "rejected":
               layoutId=R.layout.item_nopass_works;
               break;
           case "published":
               layoutId=R.layout.item_publishedworks;
               break;
           case "under_review":
               layoutId=R.layout.item_waitpass_works;
               break;
               default:
                   layoutId=R.layout.item_publishedworks;
       }
       adapter=new WorksStatusAdapter(layoutId,songInfoList);
       // The listener is an instance field, so it is already set when initView runs.
       adapter.setOnItemChildClickListener(itemChildClickListener);
       adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
               // Opens the player with every loaded song plus the tapped row index.
               ARouter.getInstance().build("/play/activity_main")
                       .withParcelableArrayList("data",(ArrayList)WorksStatusActivity.this.adapter.getData())
                       .withInt("position",i)
                       .navigation();
           }
       });
        recyclerView.setAdapter(adapter);

        // The first load goes through the refresh path, so page starts at 0 and, while isFirst is
        // true, the dialog is shown.
        getData(false);
    }

    private void initData() {
        if (getIntent()!=null){
            String id= SharedPreferenceUtils.getUserId(this);
            if(!TextUtils.isEmpty(id)){
                // A stored id that is not numeric throws NumberFormatException here.
                singerId=Integer.parseInt(id);
            }
        }

    }

    private void initTitleBar(String status) {
        TitleBar titleBar=findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this,R.drawable.user_back));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title="";
        // An unknown status leaves the title empty, because no default case is given.
        switch (status){
            case "passed":
                title="通过审核的作品";
                break;
            case "rejected":
                title="审核未通过的作品";
                break;
            case "published":
                title="已发布的作品";
                break;
            case "under_review":
                title="待审核的作品";
                break;
        }
        titleBar.setTitleText(title);
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button opens the play list screen and ignores the current
                // status.
                ARouter.getInstance().build("/play/activity_list")
                        .navigation();
            }
        });
    }
    /**
     * isload is true for load-more and false for refresh. Refresh resets page before the request;
     * load-more sends the page left by the last success.
     */
    private void getData(boolean isload) {
        if (!isload){
            if (isFirst&&!progressDialog.isShowing()){
                progressDialog.show();
            }
            // Example: after two successful loads page is 2. A refresh sends page 0, and its
            // success sets page to 1.
            page=0;
        }
        // A null content list is handled as an empty one.
        disposables.add(RetroAdapter.createService(UserApiService.class)
                .getWorksStatus(status,singerId,page)
                .subscribeOn(Schedulers.io())
                .map(dataModelHttpResult -> dataModelHttpResult.getData())
                .map(dataModel -> dataModel.getContent())
                .filter(list -> list!=null)
                .defaultIfEmpty(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SongInfo>>() {
                    // A null result or null content arrives here as an empty list, so this
                    // callback runs even when the server returns no rows.
                    @Override
                    public void accept(List<SongInfo> songInfos) throws Exception {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                            // isFirst is cleared only when the dialog was actually showing, which
                            // is on the first successful load.
                            isFirst=false;
                        }
                        // Load-more appends the new rows. Refresh replaces the whole list.
                        if (isload){
                            refreshLayout.finishLoadMore();
                            adapter.addData(songInfos);
                        }else {
                            refreshLayout.finishRefresh();
                            adapter.setNewData(songInfos);
                        }
                        // The page is incremented even for an empty page, so the next load-more
                        // asks for the page after it.
                        page++;
                        // When no rows exist, item_loading_view is attached as the adapter's empty
                        // view.
                        if (adapter.getData().size()==0){
                            View rootView= getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
                            adapter.setEmptyView(rootView);
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path keeps the existing rows and does not change page, so the
                        // next load-more asks for the same page again. isFirst is also left
                        // unchanged.
                        progressDialog.dismiss();
                        if (isload){
                            refreshLayout.finishLoadMore();
                        }else {
                            refreshLayout.finishRefresh();
                        }
                        if (adapter.getData().size()==0){
                            View rootView= getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
                            adapter.setEmptyView(rootView);
                        }
                    }
                }));

    }

    //审核未通过的歌曲,重新演唱.进入到重新演唱的页面.
    private void singAgain(int position) {
        // Hands the tapped song to the record screen.
        ARouter.getInstance().build("/play/activity_record")
                .withParcelable("data",adapter.getData().get(position))
                .navigation();
    }
    //通过审核的歌曲进行发布 ,需要歌曲的id
    private void pushlish(int position) {
        // position is the adapter index at click time. The row at that index is removed once the
        // publish succeeds.
        if (!progressDialog.isShowing()){progressDialog.show();}
        // The song is read at its click-time index, and the publish request sends only its id.
        SongInfo songInfo = adapter.getData().get(position);
        RetroAdapter.createService(UserApiService.class)
                .publish(songInfo.getId())
                .subscribeOn(Schedulers.io())
                .filter(modelBaseHttpResult -> modelBaseHttpResult!=null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModelBase>() {
            @Override
            public void accept(ModelBase modelBaseHttpResult) throws Exception {
                // Code 0 counts as success and removes the published row. Any other code shows the
                // failure toast and keeps the row.
                if (modelBaseHttpResult.getCode()==0){
                    Toast.makeText(WorksStatusActivity.this,"发布成功",Toast.LENGTH_SHORT).show();
                    adapter.getData().remove(position);
                    // A full redraw is used because every row after the removed index moves up by
                    // one.
                    adapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(WorksStatusActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
                }
                if (progressDialog.isShowing()){progressDialog.dismiss();}
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request only hides the dialog. No toast is shown and the row stays.
                if (progressDialog.isShowing()){progressDialog.dismiss();}
            }
        });
    }
    //打开分享对话框
    private void share() {
        // Opens a share dialog that is not tied to the tapped row.
        new ShareDialog(WorksStatusActivity.this).show();
    }
   //重新提交审核,需要该歌曲的id
    private void resetStatus(int position) {
        if (!progressDialog.isShowing()){progressDialog.show();}
        // On success the row is not removed. It stays in the list until the next refresh reloads
        // the status.
        SongInfo songInfo = adapter.getData().get(position);
        RetroAdapter.createService(UserApiService.class)
                 .resetStatus(songInfo.getId())
                .subscribeOn(Schedulers.io())
                .filter(modelBaseHttpResult -> modelBaseHttpResult!=null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModelBase>() {
                    @Override
                    public void accept(ModelBase modelBaseHttpResult) throws Exception {
                        // Code 0 means success, and only the toast differs between the two
                        // branches.
                        if (modelBaseHttpResult.getCode()==0){
                            Toast.makeText(WorksStatusActivity.this,"重新审核成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(WorksStatusActivity.this,"重新审核失败",Toast.LENGTH_SHORT).show();

                        }
                        if (progressDialog.isShowing()){progressDialog.dismiss();}
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only hides the dialog.
                        if (progressDialog.isShowing()){progressDialog.dismiss();}
                    }
                });
    }


    /**
     * Dispatches by the id of the tapped child view. Which ids occur depends on the row layout
     * chosen from status, and ids not listed here are ignored. The lambda's adapter parameter
     * hides the field of the same name.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener=((adapter, view, position) -> {
        int id = view.getId();
        if (id == R.id.publish_btn) {
            //通过审核的歌曲进行发布 ,需要歌曲的id
            pushlish(position);
        } else if (id == R.id.sing_again) {
            //审核未通过的歌曲,重新演唱. 进入到重新演唱的页面
            singAgain(position);
        } else if (id == R.id.audit_again) {
            //重新提交审核,需要该歌曲的id
            resetStatus(position);
        } else if (id == R.id.share) {
            //打开分享对话框
            share();
        }
    });
}
