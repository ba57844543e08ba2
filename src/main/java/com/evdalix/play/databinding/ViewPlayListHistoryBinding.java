/*
 * Abstract binding for the view_play_list_history layout. It holds the two TextViews found in that
 * layout and offers static factories that either inflate the layout or bind a root that is already
 * inflated, all through DataBindingUtil. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to its counterpart. The casts hold only while the
 * layout's binding class extends this type, as ViewPlayListHistoryBindingImpl does.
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
import android.widget.TextView;

import com.evdalix.play.R;

/**
 * Exposes the play-all button and the song total of view_play_list_history.
 */
public abstract class ViewPlayListHistoryBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass looks up by id; being final, a later
   * rebind cannot replace it.
   */
  @NonNull
  public final TextView playAll;

  @NonNull
  public final TextView songTotal;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ViewPlayListHistoryBindingImpl passes 0.
   */
  protected ViewPlayListHistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView playAll, TextView songTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playAll = playAll;
    this.songTotal = songTotal;
  }

  @NonNull
  public static ViewPlayListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false and a non-null root, root only supplies layout params; the cast
    // fails if the layout maps to another binding class.
    return (ViewPlayListHistoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_play_list_history, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewPlayListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root comes back detached and without parent layout params.
    return (ViewPlayListHistoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_play_list_history, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated view_play_list_history.
   */
  public static ViewPlayListHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPlayListHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through ViewDataBinding's protected bind helper, which looks up the binding for this
    // layout id and the given root.
    return (ViewPlayListHistoryBinding)bind(bindingComponent, view, R.layout.view_play_list_history);
  }
}
