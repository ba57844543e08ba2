/*
 * Builds a home feed screen: a RecyclerView of recommended songs whose header holds an image
 * banner, a scrolling notice marquee and shortcut links to other screens. Three RxJava requests
 * feed it: banners and pushed notices fill the header, and trends fill the paged list.
 * onActivityCreated loads banners and the first trends page, onResume reloads notices,
 * pull-to-refresh repeats all three, and load-more appends the next page. Every request goes into
 * one CompositeDisposable that onDestroyView clears. Taps on rows, notices or banners open other
 * screens through ARouter with the item data attached.
 */
package com.evdalix.rsktv.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.BannerInfo;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.PushInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongType;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.home.adapter.TrendsAdapter;
import com.evdalix.utils.BannerGlideImageLoader;
import com.evdalix.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrendsFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    private TrendsAdapter trendsAdapter;
    /**
     * Holds the last non-empty notice list from the server; marquee click positions index into it,
     * which works because handlePushInfo builds noticeList from the same list in the same order.
     */
    private List<PushInfo> pushInfos = new ArrayList<>();
    /**
     * Marquee texts rebuilt by handlePushInfo: MUSIC notices are stored as a SpannableString, the
     * rest as plain strings.
     */
    private List<CharSequence> noticeList = new ArrayList<>();

    private MarqueeView broadcastView;
    /**
     * Page index of the trends list. Refresh resets it to 0, and each successful trends load
     * advances it by one.
     */
    private int page;
    private SVProgressHUD progressDialog;
    /**
     * Collects the requests of this fragment so onDestroyView can cancel the ones still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests before the views go away, so no callback touches a destroyed
        // list, banner or HUD; clear() rather than dispose() keeps the container usable if the
        // view is created again.
        disposables.clear();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog = new SVProgressHUD(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        trendsAdapter = new TrendsAdapter(new ArrayList<>());
        recyclerView.setAdapter(trendsAdapter);
        // Opens a screen chosen by the tapped song's type, compared ignoring case: SONG goes to
        // the recommend screen, SONG_REPRODUCE to the player, and any other type does nothing.
        // Both screens receive the full list plus the tapped position.
        trendsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SongInfo songInfo = trendsAdapter.getData().get(position);
            if (SongType.SONG.name().equalsIgnoreCase(songInfo.getType())) {
                ARouter.getInstance().build("/user/activity_recommend")
                        .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) trendsAdapter.getData())
                        .withInt("position", position)
                        .navigation();
            } else if (SongType.SONG_REPRODUCE.name().equalsIgnoreCase(songInfo.getType())) {
                ARouter.getInstance().build("/play/activity_main")
                        .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) trendsAdapter.getData())
                        .withInt("position", position)
                        .navigation();
            }
        });
        trendsAdapter.setOnItemChildClickListener(itemChildClickListener);
        // Must come after trendsAdapter is created, since initHeaderView adds the header to that
        // adapter.
        initHeaderView();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getTrendsData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the header data too, and getTrendsData(true) resets the page to
                // 0 and replaces the list.
                getBannerData();
                getPushData();
                getTrendsData(true);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Notices are not requested here because onResume, which follows in the lifecycle, already
        // calls getPushData.
        getBannerData();
        getTrendsData(true);
    }

    private void getBannerData() {
        // Shows the shared HUD; this subscription never dismisses it, so it is closed by
        // getTrendsData's callbacks, which each caller of this method also triggers.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Unwraps the response from ModelBase to DataModel to its content list before it reaches
        // the main thread callback.
        disposables.add(RetroAdapter.createService(HomeApiService.class).getBanners("index", 10, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
                .subscribe(list -> {
                    // An empty or null result, like a failure (whose handler is empty), leaves the
                    // banners already shown.
                    if (list != null && list.size() > 0) {
                        bannerInfoList.clear();
                        bannerInfoList = null;
                        // The banner click listener reads bannerInfoList by position, so it must
                        // be the same list handed to the banner.
                        bannerInfoList = list;
                        banner.setImages(list).setImageLoader(new BannerGlideImageLoader()).start();
                    }
                }, throwable -> {
                }));
    }

    /**
     * Only the sing button of a row reacts; it opens the record screen with that row's SongInfo.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.item_trends_btn_sing) {
                ARouter.getInstance().build("/play/activity_record")
                        .withParcelable("data", (SongInfo) adapter.getItem(position))
                        .navigation();
            }
        }
    };

    Banner banner;

    private void initHeaderView() {
        // The RecyclerView's parent is passed only for layout parameters and the view is not
        // attached; the adapter adds it as a header at the end of this method.
        View headView = getLayoutInflater().inflate(R.layout.layout_home_trends_head, (ViewGroup) recyclerView.getParent(), false);
        broadcastView = headView.findViewById(R.id.home_top_notice_view);
        broadcastView.setOnItemClickListener((position, textView) -> {
            // The marquee position maps onto pushInfos because handlePushInfo added one text per
            // notice, in order.
            PushInfo pushInfo = pushInfos.get(position);
            // Only MUSIC notices navigate; each becomes a one-item song list built from the
            // notice's source id, title and URL.
            if (PushInfo.PushType.MUSIC.name().equalsIgnoreCase(pushInfo.getType())) {
                int songId = 0;
                try {
                    // A source that is not an integer is logged and leaves the id at 0.
                    songId = Integer.parseInt(pushInfo.getSource());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                SongInfo songInfo = new SongInfo();
                songInfo.setId(songId);
                songInfo.setTitle(pushInfo.getSourceTitle());
                songInfo.setSource(pushInfo.getSourceUrl());
                List<SongInfo> songInfoList = new ArrayList<>();
                songInfoList.add(songInfo);

                // Same routing as a row tap, chosen here by the notice's source type, with
                // position 0 in the single-item list.
                if (SongType.SONG.name().equalsIgnoreCase(pushInfo.getSourceType())) {
                    ARouter.getInstance().build("/user/activity_recommend")
                            .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) songInfoList)
                            .withInt("position", 0)
                            .navigation();
                } else if (SongType.SONG_REPRODUCE.name().equalsIgnoreCase(pushInfo.getSourceType())) {
                    ARouter.getInstance().build("/play/activity_main")
                            .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) songInfoList)
                            .withInt("position", 0)
                            .navigation();
                }
            }
        });

        banner = headView.findViewById(R.id.home_banner);
        // Keeps a 3:1 ratio to the screen width; for example a 1080 px wide screen gives a 360 px
        // tall banner.
        banner.getLayoutParams().height = DisplayUtils.getScreenWidth(getContext()) / 3;
        banner.setOnBannerListener(position -> {
            String bannerUrl = bannerInfoList.get(position).getUrl();

            if (TextUtils.isEmpty(bannerUrl)) return;
            // Prefix a scheme when the banner URL has none
            if (!URLUtil.isNetworkUrl(bannerUrl)) bannerUrl = "http://" + bannerUrl;
            ARouter.getInstance().build("/home/activity_webview")
                    .withString("title", bannerInfoList.get(position).getTitle())
                    .withString("url", bannerUrl)
                    .navigation();
        });
        TextView recommendTv = headView.findViewById(R.id.home_recommend_tv);
        TextView competitionTv = headView.findViewById(R.id.home_competition_tv);
        TextView sortTv = headView.findViewById(R.id.home_sort_tv);
        TextView specialTv = headView.findViewById(R.id.home_special_tv);
        TextView columnTv = headView.findViewById(R.id.home_column_tv);
        // Each shortcut opens a fixed route with no extras.
        competitionTv.setOnClickListener(v -> ARouter.getInstance().build("/special/activity_competitionist").navigation());
        sortTv.setOnClickListener(v -> ARouter.getInstance().build("/special/activity_sortlist").navigation());
        specialTv.setOnClickListener(v -> ARouter.getInstance().build("/special/activity_main").navigation());
        columnTv.setOnClickListener(v -> ARouter.getInstance().build("/special/activity_columnlist").navigation());
        recommendTv.setOnClickListener(v -> ARouter.getInstance().build("/user/activity_recommend").navigation());

        trendsAdapter.addHeaderView(headView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the marquee is refreshed each time the user returns to this
        // screen.
        getPushData();
    }

    private void noticeDetail(PushInfo pushInfo) {
        Toast.makeText(getActivity(), pushInfo.getContent(), Toast.LENGTH_SHORT).show();
    }

    private List<BannerInfo> bannerInfoList = new ArrayList<>();

    private void getPushData() {
        disposables.add(RetroAdapter.createService(HomeApiService.class).getNotice(20, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
                .subscribe(list -> {
                    if (list != null && list.size() > 0) {
                        // Replaced only on a non-empty result, so marquee positions keep matching
                        // the list last shown; failures are ignored.
                        pushInfos = list;
                        handlePushInfo(list);
                    }
                }, throwable -> {
                }));
    }

    /**
     * Rebuilds the marquee texts from the notices and restarts the marquee with them; an empty or
     * null list leaves the marquee as it was.
     */
    private void handlePushInfo(List<PushInfo> pushInfoList) {
        if (pushInfoList == null || pushInfoList.size() == 0) {
            return;
        }
        noticeList.clear();
        for (PushInfo pushInfo : pushInfoList) {
            // Shortens the text on the PushInfo objects themselves, so pushInfos also holds the
            // cut text: 20 characters become the first 16 plus "...", 19 in all.
            if (pushInfo.getContent().length() > 16) {
                pushInfo.setContent(pushInfo.getContent().substring(0, 16) + "...");
            }
            if (PushInfo.PushType.MUSIC.name().equalsIgnoreCase(pushInfo.getType())) {
                // MUSIC notices get a fixed suffix after eight spaces, colored main_red by a span
                // that runs from the suffix's start to the end of the string.
                String str = pushInfo.getContent() + "        去听听看";
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_red));
                spannableString.setSpan(colorSpan, str.indexOf("        去听听看"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeList.add(spannableString);
            } else {
                noticeList.add(pushInfo.getContent());
            }
        }

        broadcastView.startWithList(noticeList);
    }


    /**
     * Loads 10 trends at the current page; with isRefresh the page is reset to 0 first and the
     * rows are replaced, otherwise they are appended.
     */
    public void getTrendsData(boolean isRefresh) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (isRefresh) {
            page = 0;
        }
        disposables.add(RetroAdapter.createService(HomeApiService.class).getSongRecommend(10, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
                .subscribe(data -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Each branch also ends the matching refresh or load-more animation; a null
                    // body changes no rows but still advances the page.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        if (data != null) {
                            trendsAdapter.setNewData(data);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            trendsAdapter.addData(data);
                        }
                    }
                    // For example, a refresh fetches page 0 and leaves page at 1, so the next
                    // load-more asks for page 1.
                    page++;
                }, throwable -> {
                    // A failure ends the animation and shows the message but leaves page
                    // unchanged, so the next load-more asks for the same page again.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    throwable.printStackTrace();
                    Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));
    }
}
