/*
 * Connects SingRedSortFragment's layout to its fields and click handler. The tab bar and pager are
 * looked up and cast into their fields. The left icon, right icon and title bar also each get a
 * debounced click listener that calls onViewClicked with the clicked view. The clickable views are
 * remembered so unbind can detach their listeners after it clears every field. unbind works once
 * per binding.
 */
package com.evdalix.rsktv.special.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;

public class SingRedSortFragment_ViewBinding implements Unbinder {
  private SingRedSortFragment target;

  private View ivBarLeftIconBoundView;

  private View tvBarRightTextBoundView;

  private View titleBarBoundView;

  @UiThread
  public SingRedSortFragment_ViewBinding(final SingRedSortFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description string if the id is missing from the layout or the
    // view is not of the field's type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_left_icon, "field 'ivBarLeftIcon' and method 'onViewClicked'");
    target.ivBarLeftIcon = Utils.castView(view, R.id.iv_bar_left_icon, "field 'ivBarLeftIcon'", ImageView.class);
    ivBarLeftIconBoundView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another handled click, so a
    // fast double tap on the bar leads to one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar_right_text, "field 'tvBarRightText' and method 'onViewClicked'");
    // The right bar view is cast to ImageView, which matches the field's declared type, so the
    // layout must hold an ImageView under tv_bar_right_text.
    target.tvBarRightText = Utils.castView(view, R.id.tv_bar_right_text, "field 'tvBarRightText'", ImageView.class);
    tvBarRightTextBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar' and method 'onViewClicked'");
    target.titleBar = Utils.castView(view, R.id.title_bar, "field 'titleBar'", TextView.class);
    titleBarBoundView = view;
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
    SingRedSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above rather
    // than calling methods on views that are already null.
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.ivBarLeftIcon = null;
    target.tvBarRightText = null;
    target.titleBar = null;

    // Removing the listeners stops clicks on detached views from calling into the fragment after
    // its fields are cleared.
    ivBarLeftIconBoundView.setOnClickListener(null);
    ivBarLeftIconBoundView = null;
    tvBarRightTextBoundView.setOnClickListener(null);
    tvBarRightTextBoundView = null;
    titleBarBoundView.setOnClickListener(null);
    titleBarBoundView = null;
  }
}
