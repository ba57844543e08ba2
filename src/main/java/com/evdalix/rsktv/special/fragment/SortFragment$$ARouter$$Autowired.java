/*
 * Fills a SortFragment's recommend_type, data and show_select_city fields from its arguments
 * bundle when the router injects it.
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;

public class SortFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SortFragment substitute = (SortFragment)target;
    // Absent keys give 0, null and false, replacing any field defaults; an arguments bundle is
    // required.
    substitute.isRecommend = substitute.getArguments().getInt("recommend_type");
    substitute.data = (SongInfo) substitute.getArguments().getParcelable("data");
    substitute.isShowCity = substitute.getArguments().getBoolean("show_select_city");
  }
}
