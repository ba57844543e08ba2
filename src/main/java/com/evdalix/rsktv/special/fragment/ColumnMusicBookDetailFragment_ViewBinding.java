/*
 * Connects ColumnMusicBookDetailFragment's layout to its fields and click handler. The constructor
 * looks up img, title_tv and subscribe_tv in the inflated view and casts each to its field type.
 * It also gives img and subscribe_tv debounced listeners that forward to onViewClicked. unbind
 * reverses all of this and may run only once per binding.
 */
package com.evdalix.rsktv.special.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;

public class ColumnMusicBookDetailFragment_ViewBinding implements Unbinder {
  private ColumnMusicBookDetailFragment target;

  /**
   * These views are kept so that unbind can remove the listeners set on them.
   */
  private View imgBoundView;

  private View subscribeTvBoundView;

  @UiThread
  public ColumnMusicBookDetailFragment_ViewBinding(final ColumnMusicBookDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so binding
    // needs both clickable views to be present.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_tv, "field 'subscribeTv' and method 'onViewClicked'");
    target.subscribeTv = Utils.castView(view, R.id.subscribe_tv, "field 'subscribeTv'", TextView.class);
    subscribeTvBoundView = view;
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
    ColumnMusicBookDetailFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title_tv = null;
    target.subscribeTv = null;

    imgBoundView.setOnClickListener(null);
    imgBoundView = null;
    subscribeTvBoundView.setOnClickListener(null);
    subscribeTvBoundView = null;
  }
}
