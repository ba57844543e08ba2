/*
 * Copies the "id" int extra and the "isMe" boolean extra from a MemberInfoActivity's intent into
 * its memberId and isMe fields. A missing extra keeps the field's current value.
 */
package com.evdalix.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberInfoActivity substitute = (MemberInfoActivity)target;
    substitute.memberId = substitute.getIntent().getIntExtra("id", substitute.memberId);
    substitute.isMe = substitute.getIntent().getBooleanExtra("isMe", substitute.isMe);
  }
}
