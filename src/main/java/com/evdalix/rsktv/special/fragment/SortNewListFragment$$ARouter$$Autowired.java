/*
 * When ARouter.getInstance().inject is called on a SortNewListFragment, this looks up the
 * SerializationService and copies the "area" argument into the fragment's singerCity field.
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SortNewListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SortNewListFragment substitute = (SortNewListFragment)target;
    // An absent key gives null, which replaces the empty-string default.
    substitute.singerCity = substitute.getArguments().getString("area");
  }
}
