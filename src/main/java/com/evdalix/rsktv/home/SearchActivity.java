/*
 * Runs a search screen: it shows cached and freshly fetched hot keys and a saved search history as
 * tappable tags, sends the typed keyword to the search service and lists the results grouped into
 * sections. Hot keys and history are stored as JSON strings in shared preferences, so cached tags
 * can appear before the network answers. Each result section starts with a header row whose "more"
 * button opens SearchMoreListActivity with that section's full list, taken from searchResultInfo.
 * Tapping a row routes by its view type to a member page or the record screen, and the follow
 * button on a user row sends a follow request and redraws that row.
 */
package com.evdalix.rsktv.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.TitleSearchActivity;
import com.evdalix.common.model.HotKey;
import com.evdalix.common.model.SearchType;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.UserInfo;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.home.adapter.SearchAdapter;
import com.evdalix.rsktv.home.entity.SearchInfo;
import com.evdalix.rsktv.home.entity.SearchResultItem;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.CustomTagGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

@Route(path = "/home/activity_search")
public class SearchActivity extends TitleSearchActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * One Gson instance handles all JSON here: the history list of strings and the list of HotKey
     * objects, both read from and written to shared preferences.
     */
    private Gson gson = new Gson();

    /**
     * Most recent first, with no duplicates; saveSearchHistory keeps this list, the history tag
     * group and the stored JSON in step.
     */
    private List<String> searchHistorys = new ArrayList<>();
    private View recommendHintView;
    private View historyHintView;
    private CustomTagGroup recommendGroup;
    private CustomTagGroup historyGroup;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SearchAdapter searchAdapter;

    /**
     * Zero-based page index sent with each search; search(true) sets it to 0 and every successful
     * response adds 1, so the next call asks for the following page.
     */
    private int page;
    private String keyword;
    /**
     * Whole result of the current search; later pages are appended into its three lists, and the
     * "more" screens read these lists rather than the trimmed rows shown in the adapter.
     */
    private SearchInfo searchResultInfo;
    /**
     * Its enum name is sent as the search category; nothing in this class changes it from all.
     */
    private SearchType type = SearchType.all;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        recommendHintView = findViewById(R.id.search_recommend_hint);
        historyHintView = findViewById(R.id.search_history_hint);
        recommendGroup = findViewById(R.id.search_tag_group_recommend);
        recommendGroup.setOnTagClickListener(tagClickListener);
        historyGroup = findViewById(R.id.search_tag_group_history);
        historyGroup.setOnTagClickListener(tagClickListener);
        refreshLayout = findViewById(R.id.search_layout_refresh);
        recyclerView = findViewById(R.id.search_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The result list stays hidden until the first search, and with refresh and load-more both
        // disabled no pull gesture starts a request.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Cached hot keys are shown at once; getHotKeys, called at the end, later replaces them
        // with the server's list.
        List<HotKey> hotKeys = getCacheHotKeys();
        List<String> tags = convertHotKeys(hotKeys);
        if (tags != null && tags.size() > 0) {
            recommendHintView.setVisibility(View.VISIBLE);
            recommendGroup.setTags(tags);
        }

        String cacheHistory = SharedPreferenceUtils.getSearchHistory(this);
        // Only a value starting with "[" is passed to Gson as a JSON array, so an empty or
        // non-array stored value is skipped rather than parsed.
        if (!TextUtils.isEmpty(cacheHistory) && cacheHistory.startsWith("[")) {
            List<String> historyList = gson.fromJson(cacheHistory, new TypeToken<List<String>>() {
            }.getType());
            if (historyList != null && historyList.size() > 0) {
                historyHintView.setVisibility(View.VISIBLE);
                searchHistorys.addAll(historyList);
                historyGroup.setTags(searchHistorys);
            }
        }

        // The adapter starts empty; search fills it with setNewData or appends with addData.
        searchAdapter = new SearchAdapter(new ArrayList<SearchResultItem>());
        searchAdapter.setOnItemChildClickListener(this);
        searchAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(searchAdapter);

        // Runs after the cached tags and the adapter are set up, so the network answer only has to
        // replace the recommend tags.
        getHotKeys();
    }

    private void getHotKeys() {
        // The dialog may already be open, so it is shown only when hidden; the success and error
        // handlers both dismiss it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Asks for 10 hot keys, page 0; on a successful reply with content the keys are cached and
        // the recommend tags are rebuilt, otherwise the server's error message is shown.
        RetroAdapter.createService(HomeApiService.class)
                .hotKeys(10, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (base != null && base.isSuccess() && base.getData() != null
                            && base.getData().getContent() != null) {
                        cacheHotKeys(base.getData().getContent());
                        recommendGroup.setTags(convertHotKeys(base.getData().getContent()));
                    } else {
                        Toast.makeText(this, base.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Maps each HotKey to its key text, keeping order; null input gives null and an empty list
     * gives an empty list, which initData treats the same because it checks for size above 0.
     */
    private List<String> convertHotKeys(List<HotKey> hotKeys) {
        if (hotKeys == null) {
            return null;
        }

        List<String> tags = new ArrayList<>();
        for (HotKey hotKey : hotKeys) {
            tags.add(hotKey.getKey());
        }
        return tags;
    }

    /**
     * An empty or null list leaves both the stored JSON and the hint view as they were, so a bad
     * reply never wipes the cached keys.
     */
    private void cacheHotKeys(List<HotKey> hotKeys) {
        if (hotKeys == null || hotKeys.size() == 0) {
            return;
        }

        recommendHintView.setVisibility(View.VISIBLE);
        SharedPreferenceUtils.setSearchHotKey(this, gson.toJson(hotKeys));
    }

    /**
     * Returns null when nothing is stored; otherwise the JSON written by cacheHotKeys is parsed
     * back into HotKey objects.
     */
    private List<HotKey> getCacheHotKeys() {
        String hotkeys = SharedPreferenceUtils.getSearchHotKey(this);
        if (TextUtils.isEmpty(hotkeys)) {
            return null;
        }

        return gson.fromJson(hotkeys, new TypeToken<List<HotKey>>() {
        }.getType());
    }

    /**
     * An empty box does nothing; otherwise the keyword is kept in the field that search reads, the
     * result list is shown, the keyword is moved to the front of the history, and page 0 is
     * fetched.
     */
    @Override
    public void onBarRightClick(View view) {
        keyword = getSearchText();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        refreshLayout.setVisibility(View.VISIBLE);

        saveSearchHistory(keyword);
        search(true);
    }

    /**
     * Moves text to the front of the history, removing an earlier copy first; for example [a, b,
     * c] with "b" becomes [b, a, c], and with "d" becomes [d, a, b, c].
     */
    private void saveSearchHistory(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        historyHintView.setVisibility(View.VISIBLE);
        int findIndex = -1;
        for (int i = 0; i < searchHistorys.size(); i++) {
            if (text.equals(searchHistorys.get(i))) {
                findIndex = i;
                break;
            }
        }
        if (findIndex >= 0) {
            searchHistorys.remove(findIndex);
        }
        searchHistorys.add(0, text);
        historyGroup.setTags(searchHistorys);

        SharedPreferenceUtils.setSearchHistory(this, gson.toJson(searchHistorys));
    }

    @Override
    public void onSearchContentEmpty() {
        super.onSearchContentEmpty();
        // After the parent's handling, the result list is hidden again so the tag groups show when
        // the box is cleared.
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before branching, so the follow branch gets the user of the clicked
        // row.
        SearchResultItem item = searchAdapter.getItem(position);
        int viewId = view.getId();
        if (viewId == R.id.search_user_follow) {  // 关注用户
            followUser(item.getUserInfo(), position);
        } else if (viewId == R.id.more) {  // 查看更多
            // The header's view type picks which list the "more" screen gets and is passed on as
            // "type" for SearchMoreListActivity to choose its fragment.
            int viewType = adapter.getItemViewType(position);
            switch (viewType) {
                // Recommend headers open nothing.
                case SearchResultItem.TYPE_RECOMMEND_HEADER:
                    break;

                case SearchResultItem.TYPE_ACCOMPANIMENT_HEADER:  // 伴奏
                    // Sends the full accompaniment list gathered over all loaded pages; the cast
                    // needs that list to be an ArrayList of Parcelable items.
                    ARouter.getInstance()
                            .build("/home/activity_search_more")
                            .withString("title", "更多推荐")
                            .withInt("type", adapter.getItemViewType(position))
                            .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) searchResultInfo.getAccompanimentInfoList())
                            .navigation();
                    break;

                case SearchResultItem.TYPE_USER_HEADER:  // 用户
                    ARouter.getInstance()
                            .build("/home/activity_search_more")
                            .withString("title", "更多用户")
                            .withInt("type", adapter.getItemViewType(position))
                            .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) searchResultInfo.getUserInfoList())
                            .navigation();
                    break;

                case SearchResultItem.TYPE_WORK_HEADER:  // 演唱作品
                    ARouter.getInstance()
                            .build("/home/activity_search_more")
                            .withString("title", "更多作品")
                            .withInt("type", adapter.getItemViewType(position))
                            .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) searchResultInfo.getWorkInfoList())
                            .navigation();
                    break;
            }
        }
    }

    /**
     * When checkAndLogin returns true nothing is sent; otherwise the stored user id, which must be
     * numeric text for parseInt, becomes the follower and the row's user the star.
     */
    private void followUser(UserInfo userInfo, int position) {
        if (LoginUtil.checkAndLogin(this)) {
            return;
        }

        progressDialog.show();
        FollowParams params = new FollowParams();
        params.setFollowerId(Integer.parseInt(SharedPreferenceUtils.getUserId(this)));
        params.setStarId(userInfo.getId());

        RetroAdapter.createService(HomeApiService.class)
                .followUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // The server message is shown whatever the outcome; only on success is the
                    // user marked as a fan and the row at position redrawn.
                    progressDialog.dismiss();
                    if (base != null) {
                        Toast.makeText(this, base.getMessage(), Toast.LENGTH_SHORT).show();

                        if (base.isSuccess()) {
                            userInfo.setIsfan(true);
                            SearchResultItem item = searchAdapter.getItem(position);
                            item.setUserInfo(userInfo);
                            searchAdapter.setData(position, item);
                        }
                    }
                }, e -> {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Puts the tapped tag in the search box, moves the cursor to its end and then calls the
     * no-argument bar click.
     */
    TagGroup.OnTagClickListener tagClickListener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(String tag) {
            setSearchText(tag);
            getSearchEdit().setSelection(tag.length());
            onBarRightClick();
        }
    };

    /**
     * hasReset true starts a new search at page 0 and replaces the list; false asks for the page
     * held in page and appends it.
     */
    private void search(boolean hasReset) {
        progressDialog.show();
        if (hasReset) {
            page = 0;
        }
        RetroAdapter.createService(HomeApiService.class)
                .search(type.name(), keyword, 10, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    progressDialog.dismiss();
                    // A reset reply replaces searchResultInfo entirely, so "more" screens then see
                    // only the new search.
                    if (hasReset) {
                        refreshLayout.finishRefresh();
                        if (base != null && base.getData() != null) {
                            searchResultInfo = base.getData();
                            searchAdapter.setNewData(groupSearchResult(base.getData()));
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (base != null && base.getData() != null) {
                            // The new page's lists are appended to the stored result so "more"
                            // screens get every loaded item.
                            if (searchResultInfo != null) {
                                searchResultInfo.getAccompanimentInfoList().addAll(base.getData().getAccompanimentInfoList());
                                searchResultInfo.getUserInfoList().addAll(base.getData().getUserInfoList());
                                searchResultInfo.getWorkInfoList().addAll(base.getData().getWorkInfoList());
                            }

                            searchAdapter.addData(groupSearchResult(base.getData()));
                        }
                    }
                    // Runs even when the reply has no data, so page moves on after any successful
                    // response.
                    page++;
                }, e -> {
                    progressDialog.dismiss();
                    if (hasReset) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Flattens a result into adapter rows: for each non-null list, the first item becomes that
     * section's header row and later items plain rows, in the order accompaniment, users, works.
     */
    private List<SearchResultItem> groupSearchResult(SearchInfo result) {
        List<SearchResultItem> items = new ArrayList<>();
        if (result == null) {
            return items;
        }

        List<SongInfo> accompanimentInfoList = result.getAccompanimentInfoList();
        if (accompanimentInfoList != null) {
            // i <= 0 allows only index 0, so at most one accompaniment row, the header.
            for (int i = 0; i < accompanimentInfoList.size() && i <= 0; i++) {
                items.add(i == 0 ? new SearchResultItem(SearchResultItem.TYPE_ACCOMPANIMENT_HEADER, accompanimentInfoList.get(i)) :
                        new SearchResultItem(SearchResultItem.TYPE_ACCOMPANIMENT, accompanimentInfoList.get(i)));
            }
        }

        List<UserInfo> userInfoList = result.getUserInfoList();
        if (userInfoList != null) {
            // i <= 2 keeps indices 0 to 2: a header plus up to two user rows; with five users,
            // three rows are made.
            for (int i = 0; i < userInfoList.size() && i <= 2; i++) {
                items.add(i == 0 ? new SearchResultItem(SearchResultItem.TYPE_USER_HEADER, userInfoList.get(i)) :
                        new SearchResultItem(SearchResultItem.TYPE_USER, userInfoList.get(i)));
            }
        }

        List<SongInfo> workInfoList = result.getWorkInfoList();
        if (workInfoList != null) {
            // i <= 3 keeps indices 0 to 3: a header plus up to three work rows.
            for (int i = 0; i < workInfoList.size() && i <= 3; i++) {
                items.add(i == 0 ? new SearchResultItem(SearchResultItem.TYPE_WORK_HEADER, workInfoList.get(i)) :
                        new SearchResultItem(SearchResultItem.TYPE_WORK, workInfoList.get(i)));
            }
        }
        return items;
    }

    /**
     * Header rows hold a data item too, so tapping a header acts like tapping the row under it.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        switch (adapter.getItemViewType(position)) {
            // Recommend rows open the member page with the whole UserInfo as a parcelable.
            case SearchResultItem.TYPE_RECOMMEND_HEADER:
            case SearchResultItem.TYPE_RECOMMEND:
                ARouter.getInstance()
                        .build("/user/activity_memberinfo")
                        .withParcelable("data", searchAdapter.getItem(position).getUserInfo())
                        .navigation();
                break;

            case SearchResultItem.TYPE_ACCOMPANIMENT_HEADER:  // 伴奏标题
            case SearchResultItem.TYPE_ACCOMPANIMENT:
                ARouter.getInstance()
                        .build("/play/activity_record")
                        .withParcelable("data", searchAdapter.getItem(position).getSongInfo())
                        .navigation();
                break;

            // User rows open the same member page with the user's id and isMe set to false.
            case SearchResultItem.TYPE_USER_HEADER:  // 用户标题
            case SearchResultItem.TYPE_USER:
                ARouter.getInstance()
                        .build("/user/activity_memberinfo")
                        .withInt("id", searchAdapter.getItem(position).getUserInfo().getId())
                        .withBoolean("isMe", false)
                        .navigation();
                break;

            case SearchResultItem.TYPE_WORK_HEADER:  // 演唱作品标题
            case SearchResultItem.TYPE_WORK:
                ARouter.getInstance()
                        .build("/play/activity_record")
                        .withParcelable("data", searchAdapter.getItem(position).getSongInfo())
                        .navigation();
                break;

            // Any other view type ignores the tap.
            default:
                break;
        }
    };
}
