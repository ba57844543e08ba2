/*
 * Typed handle for the activity_select_song layout, with final access to a count TextView, a
 * MagicIndicator tab strip and a ViewPager. It declares no bindable variable, so callers fill the
 * pager, the tabs and the count through these fields. The inflate and bind overloads all resolve
 * R.layout.activity_select_song through DataBindingUtil, using the default component when none is
 * passed.
 */
package com.evdalix.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.evdalix.play.R;

/**
 * Exposes the tabs, the pager and the selected count of activity_select_song.
 */
public abstract class ActivitySelectSongBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The three views are set once here and never reassigned, so they must be the instances from the
   * inflated tree.
   */
  protected ActivitySelectSongBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView count, MagicIndicator tabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivitySelectSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent registered as default for the process, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivitySelectSongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_select_song, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySelectSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent to supply layout params, so the caller must attach
    // getRoot().
    return (ActivitySelectSongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_select_song, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_select_song.
   */
  public static ActivitySelectSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySelectSongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id, not the view, picks the binding class, so the view must come from
    // activity_select_song.
    return (ActivitySelectSongBinding)bind(bindingComponent, view, R.layout.activity_select_song);
  }
}
