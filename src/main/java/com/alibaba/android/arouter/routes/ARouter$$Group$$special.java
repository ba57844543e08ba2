/*
 * Fills the path table for the "special" group with fourteen Activity routes followed by eleven
 * Fragment routes, written in ASCII order of key. That ordering is why the capitalised
 * ColumnMusicBook key sorts first. The order has no effect on the map, since every key is
 * distinct. Activity entries that declare extras mostly take one extra, "data", under a single
 * shared tag, while no Fragment entry declares any. The root table below maps the name "special"
 * to this class, which is how the router reaches this loader.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdalix.rsktv.special.activity.CityActivity;
import com.evdalix.rsktv.special.activity.ColumnDetailActivity;
import com.evdalix.rsktv.special.activity.ColumnListActivity;
import com.evdalix.rsktv.special.activity.ColumnMoreListActivity;
import com.evdalix.rsktv.special.activity.ColumnMusicBookActivity;
import com.evdalix.rsktv.special.activity.CompetitionActivity;
import com.evdalix.rsktv.special.activity.PhoneRegisterInfoActivity;
import com.evdalix.rsktv.special.activity.PhotoActivity;
import com.evdalix.rsktv.special.activity.SingCompetitionDetailActivity;
import com.evdalix.rsktv.special.activity.SingListActivity;
import com.evdalix.rsktv.special.activity.SingSelectActivity;
import com.evdalix.rsktv.special.activity.SortListActivity;
import com.evdalix.rsktv.special.activity.SpecialActivity;
import com.evdalix.rsktv.special.activity.SpecialDetailActivity;
import com.evdalix.rsktv.special.fragment.ActivityJoinSortListFragment;
import com.evdalix.rsktv.special.fragment.ActivitySortListFragment;
import com.evdalix.rsktv.special.fragment.ColumnDetailFragment;
import com.evdalix.rsktv.special.fragment.ColumnListMoreFragment;
import com.evdalix.rsktv.special.fragment.ColumnMusicBookDetailFragment;
import com.evdalix.rsktv.special.fragment.SortAreaListFragment;
import com.evdalix.rsktv.special.fragment.SortFragment;
import com.evdalix.rsktv.special.fragment.SortListFragment;
import com.evdalix.rsktv.special.fragment.SortNewListFragment;
import com.evdalix.rsktv.special.fragment.SortRankByincrementListFragment;
import com.evdalix.rsktv.special.fragment.SpecialDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$special implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key here is mixed case while the path argument is lower case. The entry is therefore
    // found only under "/special/activity_ColumnMusicBook"; the lower-case path held in the
    // RouteMeta is not a key in this table.
    atlas.put("/special/activity_ColumnMusicBook", RouteMeta.build(RouteType.ACTIVITY, ColumnMusicBookActivity.class, "/special/activity_columnmusicbook", "special", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_city", RouteMeta.build(RouteType.ACTIVITY, CityActivity.class, "/special/activity_city", "special", null, -1, Integer.MIN_VALUE));
    // Tag 10 for "data" repeats on six Activity routes in this group and on the home song list, so
    // they all declare the same kind of extra.
    atlas.put("/special/activity_column_detail", RouteMeta.build(RouteType.ACTIVITY, ColumnDetailActivity.class, "/special/activity_column_detail", "special", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_column_more", RouteMeta.build(RouteType.ACTIVITY, ColumnMoreListActivity.class, "/special/activity_column_more", "special", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_columnlist", RouteMeta.build(RouteType.ACTIVITY, ColumnListActivity.class, "/special/activity_columnlist", "special", null, -1, Integer.MIN_VALUE));
    // This uses the same tag as "data" above but under the name "song", so the extra is declared
    // under that exact name for this screen.
    atlas.put("/special/activity_competition_detail", RouteMeta.build(RouteType.ACTIVITY, SingCompetitionDetailActivity.class, "/special/activity_competition_detail", "special", new HashMap<String, Integer>() {{put("song", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_competitionist", RouteMeta.build(RouteType.ACTIVITY, CompetitionActivity.class, "/special/activity_competitionist", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_detail", RouteMeta.build(RouteType.ACTIVITY, SpecialDetailActivity.class, "/special/activity_detail", "special", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_main", RouteMeta.build(RouteType.ACTIVITY, SpecialActivity.class, "/special/activity_main", "special", null, -1, Integer.MIN_VALUE));
    // Here "id" carries tag 3, while the main group's "id" carries tag 8. The same extra name is
    // therefore declared as a different kind on each route.
    atlas.put("/special/activity_phone_register", RouteMeta.build(RouteType.ACTIVITY, PhoneRegisterInfoActivity.class, "/special/activity_phone_register", "special", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_photo_view", RouteMeta.build(RouteType.ACTIVITY, PhotoActivity.class, "/special/activity_photo_view", "special", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_select", RouteMeta.build(RouteType.ACTIVITY, SingSelectActivity.class, "/special/activity_select", "special", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_singlist", RouteMeta.build(RouteType.ACTIVITY, SingListActivity.class, "/special/activity_singlist", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/activity_sortlist", RouteMeta.build(RouteType.ACTIVITY, SortListActivity.class, "/special/activity_sortlist", "special", null, -1, Integer.MIN_VALUE));
    // From here on every route is RouteType.FRAGMENT rather than ACTIVITY, so each entry marks a
    // Fragment class as its destination. None of them declares extras, and all keep the shared
    // priority and extra values.
    atlas.put("/special/fragment_activity_sort_child_list", RouteMeta.build(RouteType.FRAGMENT, ActivitySortListFragment.class, "/special/fragment_activity_sort_child_list", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/fragment_column_detail", RouteMeta.build(RouteType.FRAGMENT, ColumnDetailFragment.class, "/special/fragment_column_detail", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/fragment_column_more_list", RouteMeta.build(RouteType.FRAGMENT, ColumnListMoreFragment.class, "/special/fragment_column_more_list", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/fragment_column_music_detail", RouteMeta.build(RouteType.FRAGMENT, ColumnMusicBookDetailFragment.class, "/special/fragment_column_music_detail", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/fragment_sort_area_list", RouteMeta.build(RouteType.FRAGMENT, SortAreaListFragment.class, "/special/fragment_sort_area_list", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/fragment_sort_child_list", RouteMeta.build(RouteType.FRAGMENT, SortListFragment.class, "/special/fragment_sort_child_list", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/fragment_sort_join_child_list", RouteMeta.build(RouteType.FRAGMENT, ActivityJoinSortListFragment.class, "/special/fragment_sort_join_child_list", "special", null, -1, Integer.MIN_VALUE));
    // This fragment_sort_list key points at SortFragment, while fragment_sort_child_list points at
    // SortListFragment. Key wording does not track class names, so check the class argument when
    // changing a route.
    atlas.put("/special/fragment_sort_list", RouteMeta.build(RouteType.FRAGMENT, SortFragment.class, "/special/fragment_sort_list", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/fragment_sort_list_sort_rank_byincrement", RouteMeta.build(RouteType.FRAGMENT, SortRankByincrementListFragment.class, "/special/fragment_sort_list_sort_rank_byincrement", "special", null, -1, Integer.MIN_VALUE));
    atlas.put("/special/fragment_sort_new_list", RouteMeta.build(RouteType.FRAGMENT, SortNewListFragment.class, "/special/fragment_sort_new_list", "special", null, -1, Integer.MIN_VALUE));
    // To add a route here, write another put with a new key. A repeated key would silently replace
    // the earlier entry, because Map.put overwrites.
    atlas.put("/special/fragment_special_detail", RouteMeta.build(RouteType.FRAGMENT, SpecialDetailFragment.class, "/special/fragment_special_detail", "special", null, -1, Integer.MIN_VALUE));
  }
}
