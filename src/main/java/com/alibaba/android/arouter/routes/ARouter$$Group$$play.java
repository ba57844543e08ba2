package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdalix.play.playing.PlayActivity;
import com.evdalix.play.playlist.PlayListActivity;
import com.evdalix.play.playlist.SelectAddSongActivity;

import java.util.Map;

/**
 * Routes for the "play" group. All are activities with no declared extras, and all use -1 and
 * Integer.MIN_VALUE after the null. The four record routes (/play/activity_custom, _preview,
 * _publish, _record) are left out while the record screens are not built.
 */
public class ARouter$$Group$$play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/play/activity_list", RouteMeta.build(RouteType.ACTIVITY, PlayListActivity.class, "/play/activity_list", "play", null, -1, Integer.MIN_VALUE));
    atlas.put("/play/activity_main", RouteMeta.build(RouteType.ACTIVITY, PlayActivity.class, "/play/activity_main", "play", null, -1, Integer.MIN_VALUE));
    // The key keeps the capital A in "selectAddSong", while the stored path is all lowercase. Map
    // lookup is case-sensitive, so callers must use the key's exact spelling.
    atlas.put("/play/activity_selectAddSong", RouteMeta.build(RouteType.ACTIVITY, SelectAddSongActivity.class, "/play/activity_selectaddsong", "play", null, -1, Integer.MIN_VALUE));
  }
}
