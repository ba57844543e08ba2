/*
 * Binds PhoneRegisterInfoActivity's two input fields and three tappable text views, and sends
 * clicks on the three text views to the activity's onViewClicked. The constructor does the lookups
 * and the listener setup. unbind reverses both and may be called only once.
 */
package com.evdalix.rsktv.special.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;

public class PhoneRegisterInfoActivity_ViewBinding implements Unbinder {
  private PhoneRegisterInfoActivity target;

  private View view2131493009;

  private View view2131492925;

  private View view2131493116;

  @UiThread
  public PhoneRegisterInfoActivity_ViewBinding(PhoneRegisterInfoActivity target) {
    // Uses the decor view as root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegisterInfoActivity_ViewBinding(final PhoneRegisterInfoActivity target, View source) {
    this.target = target;

    View view;
    // The edit texts get no listeners. Each lookup throws if the id is missing from the layout or
    // has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The activity replaces this view's listener right after binding, so the one installed below
    // is active only until then.
    view = Utils.findRequiredView(source, R.id.getcode_tv, "field 'getcodeTv' and method 'onViewClicked'");
    target.getcodeTv = Utils.castView(view, R.id.getcode_tv, "field 'getcodeTv'", TextView.class);
    // Kept so that unbind can remove this view's listener.
    view2131493009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131492925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'onViewClicked'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    view2131493116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRegisterInfoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.getcodeTv = null;
    target.cancelTv = null;
    target.okTv = null;

    // Listeners are cleared because each one captures target.
    view2131493009.setOnClickListener(null);
    view2131493009 = null;
    view2131492925.setOnClickListener(null);
    view2131492925 = null;
    view2131493116.setOnClickListener(null);
    view2131493116 = null;
  }
}
