/*
 * Binds a CityActivity's title bar and index list view fields to views found in a source view, and
 * clears them on unbind. With only the activity given, the views are looked up in its window's
 * decor view. findRequiredViewAsType throws if an id is missing or its view is of another type,
 * and the quoted field name appears in that error.
 */
package com.evdalix.rsktv.special.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.list.IndexListView;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.mBrandListView = Utils.findRequiredViewAsType(source, R.id.index_list_view, "field 'mBrandListView'", IndexListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // A binding unbinds only once, because the first call nulls target and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mBrandListView = null;
  }
}
