/*
 * Abstract data-binding class for activity_comment. It holds the RecyclerView and the nested
 * binding of the included play bar. All the inflate overloads go through DataBindingUtil with the
 * same layout id; those without a component use the default one. bind attaches to a root that is
 * already inflated. Each factory casts what DataBindingUtil returns to this type.
 */
package com.evdalix.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdalix.play.R;

/**
 * Exposes the comment list of activity_comment and its included play bar, view_playing_action.
 */
public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewPlayingActionBinding playingAction;

  /**
   * Subclasses pass in the views found in the layout; _localFieldCount is the number of observable
   * fields the binding tracks.
   */
  protected ActivityCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView list, ViewPlayingActionBinding playingAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.playingAction = playingAction;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated view is added to root right away.
    return (ActivityCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the layout params of the root view are not resolved against a container.
    return (ActivityCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comment, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_comment.
   */
  public static ActivityCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCommentBinding)bind(bindingComponent, view, R.layout.activity_comment);
  }
}
