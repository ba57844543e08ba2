/*
 * Finds the WeChat and QQ buttons in the given root view and forwards their clicks to the
 * fragment's matching handlers. It keeps both views so that unbind can detach their listeners
 * later.
 */
package com.evdalix.rsktv.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdalix.rsktv.home.R;

public class LoginThirdFragment_ViewBinding implements Unbinder {
  private LoginThirdFragment target;

  private View wechatView;
  private View qqView;

  @UiThread
  public LoginThirdFragment_ViewBinding(final LoginThirdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // handler in the error message.
    view = Utils.findRequiredView(source, R.id.login_third_wechat, "method 'onWeChatLoginClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_third_qq, "method 'onQQLoginClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLoginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws here. Clearing the listeners and references stops the views from
    // holding on to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
