/*
 * Abstract binding for view_playing_action, a layout with no named views and no variables. Beyond
 * ViewDataBinding it adds only static factories. The inflate overloads inflate the layout through
 * DataBindingUtil, using the default component when none is passed, and the bind overloads attach
 * to a root that is already inflated. Each result is cast to this type, which holds as long as the
 * layout's binding class extends it.
 */
package com.evdalix.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdalix.play.R;

/**
 * Binding of view_playing_action, the play bar included by activity_comment; it names no views.
 */
public abstract class ViewPlayingActionBinding extends ViewDataBinding {
  /**
   * Forwards straight to ViewDataBinding; the subclass passes 0 for _localFieldCount since nothing
   * is observed.
   */
  protected ViewPlayingActionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewPlayingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The returned binding wraps the inflated layout's root, not root itself.
    return (ViewPlayingActionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_playing_action, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewPlayingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no parent layout params are applied.
    return (ViewPlayingActionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_playing_action, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated view_playing_action.
   */
  public static ViewPlayingActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPlayingActionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses the protected ViewDataBinding.bind helper with this layout's id.
    return (ViewPlayingActionBinding)bind(bindingComponent, view, R.layout.view_playing_action);
  }
}
