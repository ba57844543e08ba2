/*
 * Fills the path table with the fourteen Activity routes of the "user" group, covering profile,
 * social, collection and settings screens. Only two routes declare extras; all the others pass a
 * null parameter map. Every key matches its path argument exactly and begins with /user, the
 * segment that equals the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdalix.user.activity.EditUserInfoActivity;
import com.evdalix.user.activity.FansActivity;
import com.evdalix.user.activity.FollowActivity;
import com.evdalix.user.activity.LocalMusicActivity;
import com.evdalix.user.activity.MemberInfoActivity;
import com.evdalix.user.activity.MessageActivity;
import com.evdalix.user.activity.MyCollectActivity;
import com.evdalix.user.activity.MyCommentActivity;
import com.evdalix.user.activity.MyCommentNotesActivity;
import com.evdalix.user.activity.RecommendActivity;
import com.evdalix.user.activity.SettingActivity;
import com.evdalix.user.activity.UserSelectWorksActivity;
import com.evdalix.user.activity.VistActivity;
import com.evdalix.user.activity.WorksStatusActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The "type" extra carries tag 8, the same tag as the main group's "id" and the web view's
    // "url" and "title".
    atlas.put("/user/activity_audit_works", RouteMeta.build(RouteType.ACTIVITY, WorksStatusActivity.class, "/user/activity_audit_works", "user", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_fans", RouteMeta.build(RouteType.ACTIVITY, FansActivity.class, "/user/activity_fans", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_follow", RouteMeta.build(RouteType.ACTIVITY, FollowActivity.class, "/user/activity_follow", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_localmusic", RouteMeta.build(RouteType.ACTIVITY, LocalMusicActivity.class, "/user/activity_localmusic", "user", null, -1, Integer.MIN_VALUE));
    // This route declares two extras, "isMe" with tag 0 and "id" with tag 3. The "id" tag matches
    // the phone-register route, not the main route. HashMap keeps no insertion order, so the order
    // of the put calls inside the braces carries no meaning.
    atlas.put("/user/activity_memberinfo", RouteMeta.build(RouteType.ACTIVITY, MemberInfoActivity.class, "/user/activity_memberinfo", "user", new HashMap<String, Integer>() {{put("isMe", 0); put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/user/activity_message", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_mycollect", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/user/activity_mycollect", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_mycomment", RouteMeta.build(RouteType.ACTIVITY, MyCommentActivity.class, "/user/activity_mycomment", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_notes", RouteMeta.build(RouteType.ACTIVITY, MyCommentNotesActivity.class, "/user/activity_notes", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_recommend", RouteMeta.build(RouteType.ACTIVITY, RecommendActivity.class, "/user/activity_recommend", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_selectwork", RouteMeta.build(RouteType.ACTIVITY, UserSelectWorksActivity.class, "/user/activity_selectwork", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/activity_setting", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/activity_setting_edit", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/user/activity_setting_edit", "user", null, -1, Integer.MIN_VALUE));
    // Key and class both spell "vist", so any caller must use the key exactly as written,
    // "/user/activity_visthistory".
    atlas.put("/user/activity_visthistory", RouteMeta.build(RouteType.ACTIVITY, VistActivity.class, "/user/activity_visthistory", "user", null, -1, Integer.MIN_VALUE));
  }
}
