/*
 * Shows a full-screen comment list. Two fixed header rows go into a CommentListAdapter, one page
 * of comments is requested from PlayApiService and appended, and a tap on a comment's praise view
 * sends a praise request. The tapped row is kept in praisePosition. When the response arrives on
 * the main thread, that row's count goes up by one and the row is marked as praised by setting its
 * topic title to "a", which the click handler then uses to refuse a second praise. Network
 * failures only show a toast.
 */
package com.evdalix.play.playing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.PraiseInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivityCommentBinding;
import com.evdalix.play.model.CommentBean;
import com.evdalix.play.model.CommentCountBean;
import com.evdalix.widget.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ： 评论详情
 */
@Deprecated
public class CommentActivity extends AppCompatActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, CommentActivity.class);
        context.startActivity(intent);
    }

    private ActivityCommentBinding mCommentBinding;
    /**
     * Last requested page; getComments increments it before each request, so the first request
     * asks for page 1.
     */
    private int page = 0;
    /**
     * Adapter index of the comment waiting for a praise response, or -1 when none is pending.
     */
    private int praisePosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommentBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_red));
        mCommentBinding.list.setHasFixedSize(true);
        mCommentBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new CommentListAdapter();
        mListAdapter.setOnItemChildClickListener(itemChildClickListener);
        mListAdapter.bindToRecyclerView(mCommentBinding.list);

        // The header rows are added before any comment, so they take indexes 0 and 1 and the first
        // comment sits at position 2 in click callbacks.
        List<CommentCountBean> countBeanList = new ArrayList<>(20);
        countBeanList.add(new CommentCountBean("专家评论", "0条", false));
        countBeanList.add(new CommentCountBean("群众心声", "32526条", true));
        mListAdapter.addData(countBeanList);

        getComments();
    }

    private CommentListAdapter mListAdapter;

    /**
     * Only comment rows register the praise view as a child click target in
     * CommentListAdapter.convert, so positions arriving here point at CommentBean items and the
     * cast holds.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.item_comment_praised_tv) {
                praisePosition = position;
                CommentBean commentBean = (CommentBean) adapter.getData().get(position);
                // A topic title of "a" marks a comment already praised on this screen, so a second
                // tap sends nothing.
                if (commentBean.getTopicTitle().equals("a")) return;
                PraiseInfo praise = new PraiseInfo();
                praise.setCommentId(commentBean.getId());
                // Here the praise is attributed to the comment's publisher id.
                praise.setMemberId(commentBean.getPublisherId());
                praise.setType("COMMENT");
                addCommentPraise(praise);
            }
        }
    };

    public void onBackClicked(View view) {
        finish();
    }

    @SuppressLint("CheckResult")
    private void getComments() {
        page++;
        RetroAdapter.createService(PlayApiService.class)
                .getComments("", 1, 5, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // Comments from the response are appended after the two header rows.
                    mListAdapter.addData(base.getData().getContent());
                }, e -> {
                    Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                });
    }

    @SuppressLint("CheckResult")
    private void addCommentPraise(PraiseInfo praise) {
        RetroAdapter.createService(PlayApiService.class)
                .addPraise(praise)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // Any successful response shows the server message. If a row is pending, its
                    // praise count is raised, it is marked with "a" and the list is redrawn before
                    // praisePosition is cleared.
                    Toast.makeText(this, base.getMessage(), Toast.LENGTH_SHORT).show();
                    if (praisePosition >= 0) {
                        CommentBean commentBean = (CommentBean) mListAdapter.getData().get(praisePosition);
                        commentBean.setTopicTitle("a");
                        commentBean.setPraised(commentBean.getPraised() + 1);
                        mListAdapter.notifyDataSetChanged();
                        praisePosition = -1;
                    }
                }, e -> {
                    Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                });
    }
}
