/*
 * Holds the handles for the count TextView, the desc and title EditTexts and the songList
 * RecyclerView of activity_new_song_list, plus a presenter slot. Static inflate and bind factories
 * either take a binding component or use the default one, and all of them resolve to the same
 * layout id. setPresenter is left to a concrete subclass, and getPresenter returns the stored
 * value, which is null until it is set.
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
import android.widget.EditText;
import android.widget.TextView;

import com.evdalix.play.R;
import com.evdalix.play.songlist.NewSongListActivity;

public abstract class ActivityNewSongListBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final EditText desc;

  @NonNull
  public final RecyclerView songList;

  @NonNull
  public final EditText title;

  @Bindable
  protected NewSongListActivity mPresenter;

  /**
   * Views are stored exactly as passed, so the count, desc, songList, title order must match the
   * subclass's call.
   */
  protected ActivityNewSongListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView count, EditText desc, RecyclerView songList, EditText title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.desc = desc;
    this.songList = songList;
    this.title = title;
  }

  public abstract void setPresenter(@Nullable NewSongListActivity presenter);

  @Nullable
  public NewSongListActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityNewSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false and a non-null root, root only supplies layout params and the view
    // stays detached.
    return (ActivityNewSongListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_new_song_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNewSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, no parent layout params are applied.
    return (ActivityNewSongListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_new_song_list, null, false, bindingComponent);
  }

  public static ActivityNewSongListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewSongListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view tree inflated from activity_new_song_list, since this layout id decides which
    // binding is built.
    return (ActivityNewSongListBinding)bind(bindingComponent, view, R.layout.activity_new_song_list);
  }
}
