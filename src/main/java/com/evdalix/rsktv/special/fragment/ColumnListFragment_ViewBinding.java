/*
 * Gives ColumnListFragment its mRecyclerView and refreshLayout by looking up two literal view ids
 * under the root. unbind takes them back and may run only once per binding.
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
 * Binds the list and its refresh layout by the numbers the fragment names (pinned in values/public.xml).
 */
public class ColumnListFragment_ViewBinding implements Unbinder {
  private ColumnListFragment target;

  @UiThread
  public ColumnListFragment_ViewBinding(ColumnListFragment target, View source) {
    this.target = target;

    // These literal ids are the same two that ColumnListMoreFragment_ViewBinding uses, so a layout
    // change must keep them valid for both.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131493158, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131493069, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
