/*
 * Gives SpecialFragment its mRecyclerView and its refreshLayout from views under a root, and lets
 * unbind clear both once.
 */
package com.evdalix.rsktv.special.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the list and its refresh layout of layout_common_recyclerview.
 */
public class SpecialFragment_ViewBinding implements Unbinder {
  private SpecialFragment target;

  @UiThread
  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    this.target = target;

    // The ids differ from the field names: recycler_view feeds mRecyclerView and layout_refresh
    // feeds refreshLayout. Either lookup throws if its view is absent or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
