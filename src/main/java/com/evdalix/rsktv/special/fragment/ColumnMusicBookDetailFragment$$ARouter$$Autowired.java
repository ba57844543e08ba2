/*
 * Copies the "data" parcelable from a ColumnMusicBookDetailFragment's argument bundle into its
 * data field whenever ARouter injection runs on it. The fragment starts this by calling
 * ARouter.getInstance().inject(this).
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.ColumnChannelSongs;

public class ColumnMusicBookDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ColumnMusicBookDetailFragment substitute = (ColumnMusicBookDetailFragment)target;
    // The value is read under the key "data" and cast to ColumnChannelSongs, so the caller must
    // put that type under that key.
    substitute.data = (ColumnChannelSongs) substitute.getArguments().getParcelable("data") ;
  }
}
