/*
 * Typed handle for the activity_select_add_song layout. It exposes the count TextView and the
 * RecyclerView list, and holds a bindable SelectAddSongActivity presenter that the subclass's
 * setPresenter writes. Four inflate overloads reach DataBindingUtil.inflate with
 * R.layout.activity_select_add_song and cast the result to this type. When no component is given,
 * they use the default one. The bind overloads wrap a root view that already exists.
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
import com.evdalix.play.playlist.SelectAddSongActivity;

/**
 * Exposes the song list and the add-to-sheet count of activity_select_add_song, plus a presenter variable.
 */
public abstract class ActivitySelectAddSongBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final RecyclerView list;

  /**
   * Read by getPresenter and by the subclass's click and check callbacks when they fire. A null
   * value makes those callbacks do nothing.
   */
  @Bindable
  protected SelectAddSongActivity mPresenter;

  /**
   * Both views must be the instances from the inflated tree. They are final and are set only here.
   */
  protected ActivitySelectAddSongBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView count, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.list = list;
  }

  public abstract void setPresenter(@Nullable SelectAddSongActivity presenter);

  @Nullable
  public SelectAddSongActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivitySelectAddSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectAddSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated view to root. With false, root only lends its layout
    // params.
    return (ActivitySelectAddSongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_select_add_song, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySelectAddSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectAddSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and no attach, so the caller places getRoot() itself.
    return (ActivitySelectAddSongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_select_add_song, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_select_add_song.
   */
  public static ActivitySelectAddSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySelectAddSongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id picks the binding class, so the view must be the root of
    // activity_select_add_song.
    return (ActivitySelectAddSongBinding)bind(bindingComponent, view, R.layout.activity_select_add_song);
  }
}
