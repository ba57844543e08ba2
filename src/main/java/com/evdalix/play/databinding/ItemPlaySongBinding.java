/*
 * Declares the binding for one item_play_song row. It exposes the row's LinearLayout playSong, the
 * cover ImageView, the title and author TextViews and the more TextView, and has no variables.
 * Static inflate overloads create the row from R.layout.item_play_song through DataBindingUtil,
 * and bind overloads wrap a row view that was already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalix.play.R;

/**
 * Exposes the views of one item_play_song row.
 */
public abstract class ItemPlaySongBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemPlayAuthorIv;

  @NonNull
  public final ImageView itemPlayCoverIv;

  @NonNull
  public final TextView itemPlayTitleIv;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout playSong;

  /**
   * The int is forwarded to ViewDataBinding as the observed local field count; the five views are
   * kept exactly as given.
   */
  protected ItemPlaySongBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView itemPlayAuthorIv, ImageView itemPlayCoverIv, TextView itemPlayTitleIv, TextView more, LinearLayout playSong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPlayAuthorIv = itemPlayAuthorIv;
    this.itemPlayCoverIv = itemPlayCoverIv;
    this.itemPlayTitleIv = itemPlayTitleIv;
    this.more = more;
    this.playSong = playSong;
  }

  @NonNull
  public static ItemPlaySongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaySongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing a parent with attachToRoot false lets the row's layout parameters resolve against
    // that parent without adding the row to it.
    return (ItemPlaySongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_play_song, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPlaySongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaySongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the layout parameters declared on the row's root are not resolved against
    // any container.
    return (ItemPlaySongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_play_song, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated item_play_song.
   */
  public static ItemPlaySongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlaySongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id restricts the lookup to item_play_song.
    return (ItemPlaySongBinding)bind(bindingComponent, view, R.layout.item_play_song);
  }
}
