/*
 * Copies the Parcelable stored under the key "data" in the fragment's arguments into its data
 * field, casting it to SpecialInfo. This runs when SpecialDetailFragment calls ARouter's inject in
 * onCreateView, before anything reads data.
 */
package com.evdalix.rsktv.special.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SpecialInfo;

public class SpecialDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpecialDetailFragment substitute = (SpecialDetailFragment)target;
    substitute.data = (SpecialInfo)substitute.getArguments().getParcelable("data");
  }
}
