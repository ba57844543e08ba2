/*
 * Gives typed access to the activity_song_list_detail layout, whose only exposed view is the
 * detailList RecyclerView. The inflate overloads build the layout through DataBindingUtil, and the
 * bind overloads wrap a view that was already inflated. Each factory casts its result to this
 * type. ActivitySongListDetailBindingImpl supplies the concrete binding.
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
 * Exposes the song list of activity_song_list_detail.
 */
public abstract class ActivitySongListDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView detailList;

  /**
   * The subclass locates the RecyclerView and passes it in; the field count goes to
   * ViewDataBinding unchanged.
   */
  protected ActivitySongListDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView detailList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailList = detailList;
  }

  @NonNull
  public static ActivitySongListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil creates the binding registered for this layout id.
    // With attachToRoot true, the view is added to root.
    return (ActivitySongListDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_song_list_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySongListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return (ActivitySongListDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_song_list_detail, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_song_list_detail.
   */
  public static ActivitySongListDetailBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongListDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast fails if the view came from a different layout.
    return (ActivitySongListDetailBinding)bind(bindingComponent, view, R.layout.activity_song_list_detail);
  }
}
