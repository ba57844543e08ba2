/*
 * Looks up the search box, the refresh layout and the list in a root view and assigns them to the
 * activity's fields. The one-argument constructor uses the window's decor view as that root.
 * unbind nulls those fields and throws if it is called a second time.
 */
package com.evdalix.rsktv.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdalix.rsktv.home.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wyt.searchedittext.SearchEditText;

public class SearchFollowActivity_ViewBinding implements Unbinder {
  private SearchFollowActivity target;

  @UiThread
  public SearchFollowActivity_ViewBinding(SearchFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFollowActivity_ViewBinding(SearchFollowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, and the error
    // message names the field.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_follow_edit, "field 'searchEdit'", SearchEditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
