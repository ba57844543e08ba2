/*
 * Gives typed access to the dialog_more layout: it exposes the collect and cancel-collect texts
 * and keeps a MoreDialog presenter for the row clicks. The inflate overloads create the layout
 * through DataBindingUtil, and the bind overloads wrap a view that is already inflated. Each
 * factory casts its result to this type. DialogMoreBindingImpl supplies setPresenter and attaches
 * the listeners.
 */
package com.evdalix.play.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdalix.play.R;
import com.evdalix.play.playlist.MoreDialog;

/**
 * Exposes the collect and cancel-collect labels of dialog_more, plus a presenter variable.
 */
public abstract class DialogMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView collectCancelTv;

  @NonNull
  public final TextView collectTv;

  @Bindable
  protected MoreDialog mPresenter;

  /**
   * The subclass passes the cancel-collect view first and the collect view second.
   */
  protected DialogMoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView collectCancelTv, TextView collectTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectCancelTv = collectCancelTv;
    this.collectTv = collectTv;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies observers and schedules a rebind.
   */
  public abstract void setPresenter(@Nullable MoreDialog presenter);

  @Nullable
  public MoreDialog getPresenter() {
    // Null until setPresenter has been called.
    return mPresenter;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil creates the binding registered for the dialog_more
    // layout id. With attachToRoot true, the view is added to root.
    return (DialogMoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_more, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the caller must attach the returned root.
    return (DialogMoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_more, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated dialog_more.
   */
  public static DialogMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast fails if the view was inflated from another layout.
    return (DialogMoreBinding)bind(bindingComponent, view, R.layout.dialog_more);
  }
}
