/*
 * Copies the "type" string and "data" parcelable from the fragment's arguments Bundle into its
 * fields when ARouter.getInstance().inject is called on it.
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;

public class ActivitySortListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivitySortListFragment substitute = (ActivitySortListFragment)target;
    // A missing "type" key yields null, which replaces the field's default.
    substitute.type = substitute.getArguments().getString("type");
    substitute.data = substitute.getArguments().getParcelable("data");
  }
}
