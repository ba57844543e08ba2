/*
 * Fills SortRankByincrementListFragment's mRecyclerView and refreshLayout with views found under a
 * root. unbind nulls them and the stored fragment, so unbind succeeds once per binding.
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

public class SortRankByincrementListFragment_ViewBinding implements Unbinder {
  private SortRankByincrementListFragment target;

  @UiThread
  public SortRankByincrementListFragment_ViewBinding(SortRankByincrementListFragment target, View source) {
    this.target = target;

    // Fails with an exception if mRecyclerView is not under source or is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortRankByincrementListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not touch these fields after unbind.
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
