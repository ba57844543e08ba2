/*
 * Fills the fragment's data field from the "data" parcelable in its arguments Bundle when
 * ARouter.getInstance().inject is called with that fragment.
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;

public class ActivitySortFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivitySortFragment substitute = (ActivitySortFragment)target;
    // Reads the arguments Bundle, so the fragment must have been created with arguments.
    substitute.data = substitute.getArguments().getParcelable("data");
  }
}
