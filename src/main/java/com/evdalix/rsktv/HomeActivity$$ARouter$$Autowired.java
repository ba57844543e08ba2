/*
 * Fills HomeActivity.id from the "id" string extra of the launching intent. The target must be a
 * HomeActivity or the cast fails, and a missing extra leaves id null.
 */
package com.evdalix.rsktv;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
