/*
 * Binds a ColumnMusicBookActivity's title bar field to the titlebar view, looked up in the
 * window's decor view unless another source view is given. unbind nulls the field and the target,
 * so any later unbind throws IllegalStateException.
 */
package com.evdalix.rsktv.special.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;
import com.evdalix.widget.TitleBar;

public class ColumnMusicBookActivity_ViewBinding implements Unbinder {
  private ColumnMusicBookActivity target;

  @UiThread
  public ColumnMusicBookActivity_ViewBinding(ColumnMusicBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnMusicBookActivity_ViewBinding(ColumnMusicBookActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnMusicBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
