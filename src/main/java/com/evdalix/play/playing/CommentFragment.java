/*
 * Comment list for embedding in a host screen; it builds its own RecyclerView in code instead of
 * inflating a layout. The list, the two header rows and the first page request are created once,
 * and the same view is returned each time the view is recreated, so loaded data is kept. A praise
 * is sent only for a logged-in user and carries the stored user id, and the local count changes
 * only when the response code is 0. Each toast is guarded by getActivity(), because responses can
 * arrive after the fragment has been detached.
 */
package com.evdalix.play.playing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.PraiseInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.model.CommentBean;
import com.evdalix.play.model.CommentCountBean;
import com.evdalix.utils.DisplayUtils;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.LinearItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CommentFragment extends BaseFragment {

    public static CommentFragment getInstance() {
        return new CommentFragment();
    }

    private RecyclerView mRecyclerView;
    private CommentListAdapter mListAdapter;
    private int page = 0;
    private int praisePosition = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only on the first call; later calls return the existing list without adding
        // headers again or requesting another page.
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(getActivity());
            FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutParams(listParams);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(llm);
            mRecyclerView.setNestedScrollingEnabled(false);
            // dp2px converts the 15dp and 25dp sizes for the current screen density before they go
            // to the item decoration.
            int itemHorizontalPadding = DisplayUtils.dp2px(getActivity(), 15);
            int margin = DisplayUtils.dp2px(getActivity(), 25);
            LinearItemDecoration decoration = new LinearItemDecoration(margin, itemHorizontalPadding, itemHorizontalPadding, 0);
            mRecyclerView.addItemDecoration(decoration);
            mListAdapter = new CommentListAdapter();
            mListAdapter.setOnItemChildClickListener(itemChildClickListener);
            mListAdapter.bindToRecyclerView(mRecyclerView);
            List<CommentCountBean> countBeanList = new ArrayList<>(20);
            // The header rows take adapter indexes 0 and 1, ahead of the comments appended by
            // getComments; here the first header is the one that shows its divider.
            countBeanList.add(new CommentCountBean("专家评论", "0条", true));
            countBeanList.add(new CommentCountBean("群众心声", "32526条", false));
            mListAdapter.addData(countBeanList);
            getComments();
        }
        return mRecyclerView;
    }

    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.item_comment_praised_tv) {
                // Stored before the checks below, so it is overwritten even when the tap is then
                // ignored.
                praisePosition = position;
                CommentBean commentBean = (CommentBean) adapter.getData().get(position);
                // Ignores comments already marked "a" after a successful praise, and users for
                // whom LoginUtil.checkLogin returns false.
                if ("a".equals(commentBean.getTopicTitle()) || !LoginUtil.checkLogin(getContext())) return;
                PraiseInfo praise = new PraiseInfo();
                praise.setCommentId(commentBean.getId());
                // The stored user id must be a decimal integer string, because Integer.parseInt
                // throws NumberFormatException otherwise.
                praise.setMemberId(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())));
                praise.setType("COMMENT");
                addCommentPraise(praise);
            }
        }
    };

    @SuppressLint("CheckResult")
    private void getComments() {
        // page goes from 0 to 1 before the first request.
        page++;
        RetroAdapter.createService(PlayApiService.class)
                .getComments("", 1, 5, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    mListAdapter.addData(base.getData().getContent());
                }, e -> {
                    // Errors show the exception's own message rather than a fixed string resource.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void addCommentPraise(PraiseInfo praise) {
        RetroAdapter.createService(PlayApiService.class)
                .addPraise(praise)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // The server message is shown for every response that arrives while the
                    // fragment is attached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), base.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Only code 0 counts as success. The pending row's count is raised by one (a
                    // comment with 7 praises then shows 8), it gets the "a" marker, and
                    // praisePosition goes back to -1.
                    if (base.getCode() == 0 && praisePosition >= 0) {
                        CommentBean commentBean = (CommentBean) mListAdapter.getData().get(praisePosition);
                        commentBean.setTopicTitle("a");
                        commentBean.setPraised(commentBean.getPraised() + 1);
                        mListAdapter.notifyDataSetChanged();
                        praisePosition = -1;
                    }
                }, e -> {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
