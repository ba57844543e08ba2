/*
 * Fills a SortListFragment's type, recommend_type, data and show_select_city fields from its
 * arguments bundle when the router injects it.
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;

public class SortListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SortListFragment substitute = (SortListFragment)target;
    // A missing key yields null, 0 or false and overwrites the field default, such as type's
    // "country"; getArguments() must be non-null.
    substitute.type = substitute.getArguments().getString("type");
    substitute.isRecommend = substitute.getArguments().getInt("recommend_type");
    substitute.data = (SongInfo) substitute.getArguments().getParcelable("data");
    substitute.isShowCity = substitute.getArguments().getBoolean("show_select_city");
  }
}
