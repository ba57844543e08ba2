/*
 * Fills ColumnListMoreFragment's data field from the parcelable stored under data in the
 * fragment's arguments, when the fragment calls ARouter's inject.
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.ColumnChannelListSongs;

public class ColumnListMoreFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ColumnListMoreFragment substitute = (ColumnListMoreFragment)target;
    // Needs a non-null arguments Bundle; a missing data entry leaves the field null.
    substitute.data = (ColumnChannelListSongs) substitute.getArguments().getParcelable("data");
  }
}
