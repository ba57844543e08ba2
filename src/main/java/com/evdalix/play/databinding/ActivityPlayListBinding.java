/*
 * Holds typed, final references to the tab indicator, the view pager and the play control
 * container of activity_play_list. It declares no variables, so callers work with these views
 * directly. The static inflate and bind methods create the binding through DataBindingUtil and
 * cast it to this type, with overloads that fall back to the default binding component.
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
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.evdalix.play.R;

/**
 * Exposes the tab indicator, the pager and the play bar container of activity_play_list.
 */
public abstract class ActivityPlayListBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout playCtrlLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three views arrive already located by the subclass and are stored once; _localFieldCount
   * is the number of observed fields, 0 here.
   */
  protected ActivityPlayListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, MagicIndicator indicator, FrameLayout playCtrlLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.playCtrlLayout = playCtrlLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPlayListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_play_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return (ActivityPlayListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_play_list, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_play_list.
   */
  public static ActivityPlayListBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPlayListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPlayListBinding)bind(bindingComponent, view, R.layout.activity_play_list);
  }
}
