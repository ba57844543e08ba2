/*
 * Fills SingSelectActivity.data from the "data" Parcelable extra of the activity's launch intent
 * when ARouter injection runs on it.
 */
package com.evdalix.rsktv.special.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.ActivityInfoModel;

public class SingSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingSelectActivity substitute = (SingSelectActivity)target;
    // getParcelableExtra returns null when the intent has no "data" extra, so data is then null.
    substitute.data = (ActivityInfoModel) substitute.getIntent().getParcelableExtra("data");
  }
}
