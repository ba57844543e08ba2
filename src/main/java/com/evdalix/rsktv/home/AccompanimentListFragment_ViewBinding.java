/*
 * Butter Knife binder for AccompanimentListFragment. The constructor looks up the recycler view
 * and the refresh layout in source and assigns them to the fragment's fields, and unbind clears
 * them again. The lookup throws, naming the field, if either view is missing or of the wrong type.
 */
package com.evdalix.rsktv.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AccompanimentListFragment_ViewBinding implements Unbinder {
  private AccompanimentListFragment target;

  @UiThread
  public AccompanimentListFragment_ViewBinding(AccompanimentListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccompanimentListFragment target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
