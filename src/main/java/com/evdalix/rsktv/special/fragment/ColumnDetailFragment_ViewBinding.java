/*
 * Connects a ColumnDetailFragment to the views inside a given root view. The constructor looks up
 * each required view by id, casts it and stores it in the fragment's fields. It also gives the
 * image and the subscribe text view a debounced click listener that forwards to the fragment's
 * onViewClicked. unbind reverses this by nulling those fields and removing both listeners, and it
 * can succeed only once per instance.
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

import cn.jzvd.JZVideoPlayerStandard;

import com.evdalix.rsktv.special.R;

public class ColumnDetailFragment_ViewBinding implements Unbinder {
  private ColumnDetailFragment target;

  private View imgView;

  private View subscribeTvView;

  @UiThread
  public ColumnDetailFragment_ViewBinding(final ColumnDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    // Keeps the raw view so unbind can still remove its click listener after the fragment's field
    // has been cleared.
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_tv, "field 'subscribeTv' and method 'onViewClicked'");
    target.subscribeTv = Utils.castView(view, R.id.subscribe_tv, "field 'subscribeTv'", TextView.class);
    subscribeTvView = view;
    // Both click targets share one fragment handler, which receives the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.jzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayerStandard'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.title_tv = null;
    target.subscribeTv = null;
    target.descTv = null;
    target.jzVideoPlayerStandard = null;

    imgView.setOnClickListener(null);
    imgView = null;
    subscribeTvView.setOnClickListener(null);
    subscribeTvView = null;
  }
}
