/*
 * Gives typed access to the activity_song_list layout. The static inflate and bind factories turn
 * a LayoutInflater, or a view that is already inflated, into a binding of this type. The binding
 * keeps the song list RecyclerView and the SongListActivity presenter that the click handlers
 * call. ActivitySongListBindingImpl supplies setPresenter and attaches the clickable text views;
 * each factory casts its result to this type.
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

import com.evdalix.play.R;
import com.evdalix.play.songlist.SongListActivity;

/**
 * Exposes the sheet list of activity_song_list, plus a presenter variable.
 */
public abstract class ActivitySongListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView songList;

  @Bindable
  protected SongListActivity mPresenter;

  /**
   * Receives the RecyclerView that the subclass has already located; the local field count is
   * passed unchanged to ViewDataBinding.
   */
  protected ActivitySongListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView songList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.songList = songList;
  }

  /**
   * The subclass stores the value in mPresenter, marks it dirty and schedules a rebind.
   */
  public abstract void setPresenter(@Nullable SongListActivity presenter);

  @Nullable
  public SongListActivity getPresenter() {
    // Null until setPresenter has been called.
    return mPresenter;
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class registered for the
    // activity_song_list layout id. With attachToRoot true, the new view is added to root.
    return (ActivitySongListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_song_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root is not attached anywhere and the caller
    // must add it to a parent.
    return (ActivitySongListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_song_list, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_song_list.
   */
  public static ActivitySongListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Casting here fails if the view was inflated from another layout.
    return (ActivitySongListBinding)bind(bindingComponent, view, R.layout.activity_song_list);
  }
}
