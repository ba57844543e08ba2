/*
 * Copies SongListActivity's intent extras into its two @Autowired fields, using the keys named in
 * their annotations. The fields hold their defaults until inject runs on that activity.
 */
package com.evdalix.rsktv.home.song;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongSheetInfo;

public class SongListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SongListActivity substitute = (SongListActivity)target;
    // The field's current value is the fallback, so a missing extra keeps the mode unchanged, for
    // example 0 on a fresh instance.
    substitute.showSongMode = substitute.getIntent().getIntExtra("show_song_mode", substitute.showSongMode);
    // Stays null when no "data" extra was sent. SongListActivity then shows "选择作品" as its title.
    substitute.songSheetInfo = substitute.getIntent().getParcelableExtra("data");
  }
}
