/*
 * Abstract binding for view_play_list_mysong that exposes the song_total TextView and a presenter
 * variable of type PlayListMySongListView. The presenter lives in the protected mPresenter field:
 * the subclass's setPresenter writes it, and getPresenter reads it. @Bindable makes it observable
 * under BR.presenter. The static inflate and bind overloads go through DataBindingUtil, use the
 * default component when none is given, and cast the result to this type.
 */
package com.evdalix.play.databinding;

import android.databinding.Bindable;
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
import com.evdalix.play.playlist.PlayListMySongListView;

/**
 * Exposes the song total of view_play_list_mysong, plus a presenter variable.
 */
public abstract class ViewPlayListMysongBinding extends ViewDataBinding {
  @NonNull
  public final TextView songTotal;

  /**
   * Written only by the subclass's setPresenter and null until then; the click handlers in
   * ViewPlayListMysongBindingImpl read it when a click arrives.
   */
  @Bindable
  protected PlayListMySongListView mPresenter;

  /**
   * Only one view is named here; the clickable views stay private to the subclass.
   */
  protected ViewPlayListMysongBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView songTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.songTotal = songTotal;
  }

  /**
   * Implementations store the value in mPresenter and schedule a rebind;
   * ViewPlayListMysongBindingImpl also notifies BR.presenter.
   */
  public abstract void setPresenter(@Nullable PlayListMySongListView presenter);

  @Nullable
  public PlayListMySongListView getPresenter() {
    // Returns the last value set, or null before any setPresenter call.
    return mPresenter;
  }

  @NonNull
  public static ViewPlayListMysongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayListMysongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the layout's binding class derives from this type.
    return (ViewPlayListMysongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_play_list_mysong, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewPlayListMysongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayListMysongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ViewPlayListMysongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_play_list_mysong, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated view_play_list_mysong.
   */
  public static ViewPlayListMysongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPlayListMysongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be a root inflated from view_play_list_mysong; otherwise the lookup yields
    // another binding or none.
    return (ViewPlayListMysongBinding)bind(bindingComponent, view, R.layout.view_play_list_mysong);
  }
}
