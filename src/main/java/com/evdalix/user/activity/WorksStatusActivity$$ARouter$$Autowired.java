/*
 * When ARouter injection runs for a WorksStatusActivity, this copies the launching intent's string
 * extra "type" into the activity's status field. The target passed to inject must be that
 * activity, or the cast fails.
 */
package com.evdalix.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorksStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorksStatusActivity substitute = (WorksStatusActivity)target;
    // getStringExtra returns null when the intent has no "type" extra, so status is null in that
    // case.
    substitute.status = substitute.getIntent().getStringExtra("type");
  }
}
