/*
 * Abstract binding for the dialog_complain layout that holds the presenter and offers factory
 * methods. The inflate methods inflate the layout through DataBindingUtil, and the bind methods
 * wrap an existing root. Both cast the binding that the registered mappers return, which for this
 * layout is DialogComplainBindingImpl. The overloads without a component pass the default
 * component.
 */
package com.evdalix.rsktv.utils.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.dialog.ComplainDialog;

/**
 * Binds dialog_complain to a presenter variable. The layout has no views with ids, so there are
 * no view fields.
 */
public abstract class DialogComplainBinding extends ViewDataBinding {
  /**
   * The click callbacks read this field when they fire. While it is null, clicks do nothing.
   */
  @Bindable
  protected ComplainDialog mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected DialogComplainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the presenter and schedules a rebind.
   */
  public abstract void setPresenter(@Nullable ComplainDialog presenter);

  @Nullable
  public ComplainDialog getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static DialogComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because, for this layout, the utils mapper builds a
    // DialogComplainBindingImpl.
    return (DialogComplainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_complain, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached, so the caller must place the returned root itself.
    return (DialogComplainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_complain, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated dialog_complain.
   */
  public static DialogComplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogComplainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Throws if the root's tag does not name dialog_complain, because the utils mapper checks that
    // tag.
    return (DialogComplainBinding)bind(bindingComponent, view, R.layout.dialog_complain);
  }
}
