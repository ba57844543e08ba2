/*
 * Copies the "area" argument of a SortAreaListFragment into its singerCity field when the router
 * injects it.
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SortAreaListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SortAreaListFragment substitute = (SortAreaListFragment)target;
    // Needs an arguments bundle; a missing "area" key yields null, which replaces the field's
    // default city.
    substitute.singerCity = substitute.getArguments().getString("area");
  }
}
