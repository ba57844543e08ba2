/*
 * Fills a ColumnMusicBookActivity's data field from the Parcelable extra named "data" on its
 * starting Intent, as ARouter's ISyringe injection step. If the extra is absent, data ends up
 * null, which the activity checks before it sets its title.
 */
package com.evdalix.rsktv.special.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.ColumnChannelSongs;

public class ColumnMusicBookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ColumnMusicBookActivity substitute = (ColumnMusicBookActivity)target;
    substitute.data = substitute.getIntent().getParcelableExtra("data");
  }
}
