/*
 * Fills a shared path table with the ten Activity routes of the "home" group, one RouteMeta per
 * path. Each entry carries the route kind, target class, path, group name, an optional map from
 * extra name to type tag, a priority and an extra value. The caller owns the map and reads routes
 * back by exact key, so the key, the path argument and the group must stay in step.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdalix.rsktv.home.SearchActivity;
import com.evdalix.rsktv.home.SearchMoreListActivity;
import com.evdalix.rsktv.home.WebViewActivity;
import com.evdalix.rsktv.home.song.AddSongSheetActivity;
import com.evdalix.rsktv.home.song.SheetListActivity;
import com.evdalix.rsktv.home.song.SongListActivity;
import com.evdalix.rsktv.user.FindAccountActivity;
import com.evdalix.rsktv.user.LoginAccountActivity;
import com.evdalix.rsktv.user.LoginSmsActivity;
import com.evdalix.rsktv.user.SearchFollowActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Grouping follows the path prefix, not the Java package. This entry, the next two and the
    // search-follow entry send /home paths to classes in a user package.
    atlas.put("/home/activity_find_account", RouteMeta.build(RouteType.ACTIVITY, FindAccountActivity.class, "/home/activity_find_account", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/activity_login_account", RouteMeta.build(RouteType.ACTIVITY, LoginAccountActivity.class, "/home/activity_login_account", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/activity_login_sms", RouteMeta.build(RouteType.ACTIVITY, LoginSmsActivity.class, "/home/activity_login_sms", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/activity_search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/home/activity_search", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/activity_search_follow", RouteMeta.build(RouteType.ACTIVITY, SearchFollowActivity.class, "/home/activity_search_follow", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/activity_search_more", RouteMeta.build(RouteType.ACTIVITY, SearchMoreListActivity.class, "/home/activity_search_more", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/activity_sheet_add", RouteMeta.build(RouteType.ACTIVITY, AddSongSheetActivity.class, "/home/activity_sheet_add", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/activity_sheet_list", RouteMeta.build(RouteType.ACTIVITY, SheetListActivity.class, "/home/activity_sheet_list", "home", null, -1, Integer.MIN_VALUE));
    // This screen declares two extras, "data" with tag 10 and "show_song_mode" with tag 3, so each
    // is recorded as a different kind. The map is built by double-brace initialisation: an
    // anonymous HashMap subclass that fills itself in its instance initializer.
    atlas.put("/home/activity_song_list", RouteMeta.build(RouteType.ACTIVITY, SongListActivity.class, "/home/activity_song_list", "home", new HashMap<String, Integer>() {{put("data", 10); put("show_song_mode", 3); }}, -1, Integer.MIN_VALUE));
    // Both extras share tag 8, which is also the tag for "id" on the main route and "type" on the
    // user works route.
    atlas.put("/home/activity_webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/home/activity_webview", "home", new HashMap<String, Integer>() {{put("url", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
  }
}
