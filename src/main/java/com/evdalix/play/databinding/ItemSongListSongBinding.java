/*
 * Declares the binding for item_song_list_song, which exposes no views and no variables beyond the
 * root that ViewDataBinding keeps. Static inflate overloads build the row from
 * R.layout.item_song_list_song through DataBindingUtil, and bind overloads wrap a tree already
 * inflated from it. Overloads without a component pass DataBindingUtil.getDefaultComponent(), and
 * every result is cast to this type.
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
 * Binding of item_song_list_song, a placeholder row that names no views.
 */
public abstract class ItemSongListSongBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the observed local field count reach ViewDataBinding.
   */
  protected ItemSongListSongBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSongListSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSongListSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only lends layout parameters. With true, the row is added to
    // it.
    return (ItemSongListSongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_song_list_song, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSongListSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSongListSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The tree comes back detached, with no parent.
    return (ItemSongListSongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_song_list_song, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated item_song_list_song.
   */
  public static ItemSongListSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSongListSongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id keeps the lookup to item_song_list_song.
    return (ItemSongListSongBinding)bind(bindingComponent, view, R.layout.item_song_list_song);
  }
}
