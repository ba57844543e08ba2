/*
 * Fills PhoneRegisterInfoActivity's id field from the launching intent's integer extra "id". The
 * field's current value is passed as the default, so it stays unchanged when the extra is absent.
 */
package com.evdalix.rsktv.special.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneRegisterInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneRegisterInfoActivity substitute = (PhoneRegisterInfoActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
