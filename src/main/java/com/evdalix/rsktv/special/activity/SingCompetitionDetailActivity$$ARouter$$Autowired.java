/*
 * Sets SingCompetitionDetailActivity's data from the intent's parcelable extra named "song", not
 * "data". A missing extra leaves the field null, which initData skips over.
 */
package com.evdalix.rsktv.special.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingCompetitionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingCompetitionDetailActivity substitute = (SingCompetitionDetailActivity)target;
    substitute.data = substitute.getIntent().getParcelableExtra("song");
  }
}
