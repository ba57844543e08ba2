/*
 * Holds typed, final references to the title bar, comment list and vote label of activity_play,
 * plus a nullable PlayActivity presenter that only the subclass's setPresenter writes. The static
 * inflate and bind methods build the binding through DataBindingUtil and cast it to this type; the
 * overloads without a component use the default one.
 */
package com.evdalix.play.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdalix.play.R;
import com.evdalix.play.playing.PlayActivity;
import com.evdalix.widget.TitleBar;

/**
 * Exposes the views of activity_play: the title bar, the comment list and the vote label, plus a presenter variable.
 */
public abstract class ActivityPlayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView voteTv;

  @Bindable
  protected PlayActivity mPresenter;

  /**
   * _localFieldCount is the number of observable fields the base class watches; the subclass
   * passes 0.
   */
  protected ActivityPlayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TitleBar titlebar, TextView voteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
    this.voteTv = voteTv;
  }

  public abstract void setPresenter(@Nullable PlayActivity presenter);

  @Nullable
  public PlayActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both paths inflate the same layout with the same
    // component choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPlayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_play, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and attachToRoot false, so the root gets no layout params from a container and the
    // caller must place it.
    return (ActivityPlayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_play, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_play.
   */
  public static ActivityPlayBinding bind(@NonNull View view) {
    // Same as the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPlayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPlayBinding)bind(bindingComponent, view, R.layout.activity_play);
  }
}
