/*
 * Binds the views of CompetitionActivity's layout into its fields and sends clicks on six of them
 * to the activity's single onViewClicked method, which tells them apart by view id. The
 * constructor looks up each view in source, casts it to the field's declared type and installs a
 * debouncing listener. unbind later nulls the activity's fields and removes those listeners. The
 * target and the six clickable views are held here between the two calls, and unbind may run only
 * once per binding.
 */
package com.evdalix.rsktv.special.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;
import com.evdalix.widget.TitleBar;

public class CompetitionActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, so a second unbind can be
   * detected.
   */
  private CompetitionActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can detach the listener installed
   * on it.
   */
  private View view2131492951;

  private View view2131492955;

  private View view2131492953;

  private View view2131492954;

  private View view2131492946;

  private View view2131493095;

  @UiThread
  public CompetitionActivity_ViewBinding(CompetitionActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionActivity_ViewBinding(final CompetitionActivity target, View source) {
    this.target = target;

    View view;
    // The title bar gets no click listener. If the view is missing or has another type, the lookup
    // throws, and the quoted text names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
    view2131492951 = view;
    // All six listeners forward to onViewClicked, which receives the clicked view and must branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_time_tv, "field 'contentTimeTv' and method 'onViewClicked'");
    target.contentTimeTv = Utils.castView(view, R.id.content_time_tv, "field 'contentTimeTv'", TextView.class);
    view2131492955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_detail_tv, "field 'contentDetailTv' and method 'onViewClicked'");
    target.contentDetailTv = Utils.castView(view, R.id.content_detail_tv, "field 'contentDetailTv'", TextView.class);
    view2131492953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_join_tv, "field 'contentJoinTv' and method 'onViewClicked'");
    target.contentJoinTv = Utils.castView(view, R.id.content_join_tv, "field 'contentJoinTv'", TextView.class);
    view2131492954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with this id that is not a CollapsingToolbarLayout fails here rather than at first
    // use.
    view = Utils.findRequiredView(source, R.id.column_detail_toolbar_layout, "field 'columnDetailToolbarLayout' and method 'onViewClicked'");
    target.columnDetailToolbarLayout = Utils.castView(view, R.id.column_detail_toolbar_layout, "field 'columnDetailToolbarLayout'", CollapsingToolbarLayout.class);
    view2131492946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer' and method 'onViewClicked'");
    target.mainContainer = Utils.castView(view, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
    view2131493095 = view;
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
    CompetitionActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that may be
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.titleBar = null;
    target.content = null;
    target.contentTimeTv = null;
    target.contentDetailTv = null;
    target.contentJoinTv = null;
    target.columnDetailToolbarLayout = null;
    target.mainContainer = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from
    // every view back to the activity.
    view2131492951.setOnClickListener(null);
    view2131492951 = null;
    view2131492955.setOnClickListener(null);
    view2131492955 = null;
    view2131492953.setOnClickListener(null);
    view2131492953 = null;
    view2131492954.setOnClickListener(null);
    view2131492954 = null;
    view2131492946.setOnClickListener(null);
    view2131492946 = null;
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
  }
}
