/*
 * Sets PhotoActivity's data from the intent's parcelable extra "data". A missing extra makes the
 * field null, which PhotoActivity treats as nothing to show.
 */
package com.evdalix.rsktv.special.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoActivity substitute = (PhotoActivity)target;
    substitute.data = substitute.getIntent().getParcelableExtra("data");
  }
}
