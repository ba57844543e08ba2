/*
 * For SingCompetitionFragment, finds the tabs and vp views under a root and assigns them to
 * tabLayout and vp. unbind later nulls both, together with the stored fragment reference.
 */
package com.evdalix.rsktv.special.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;

/**
 * Binds the tabs and pager of fragment_sort_list.
 */
public class SingCompetitionFragment_ViewBinding implements Unbinder {
  private SingCompetitionFragment target;

  @UiThread
  public SingCompetitionFragment_ViewBinding(SingCompetitionFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception when tabs is missing or is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingCompetitionFragment target = this.target;
    // Reached on any unbind after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}
