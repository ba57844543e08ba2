/*
 * Declares the binding for fragment_record_tuning, exposing three SeekBars named arsSeek, bjzSeek
 * and cbdSeek and no variables. The inflate overloads inflate R.layout.fragment_record_tuning
 * through DataBindingUtil, and the bind overloads wrap a view tree already inflated from it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). Every result is cast
 * to this type.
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
import android.widget.SeekBar;

import com.evdalix.play.R;

/**
 * Exposes the three tuning seek bars of fragment_record_tuning.
 */
public abstract class FragmentRecordTuningBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar arsSeek;

  @NonNull
  public final SeekBar bjzSeek;

  @NonNull
  public final SeekBar cbdSeek;

  /**
   * The int is passed on to ViewDataBinding as the count of observed local fields; the seek bars
   * are stored as given.
   */
  protected FragmentRecordTuningBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SeekBar arsSeek, SeekBar bjzSeek, SeekBar cbdSeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arsSeek = arsSeek;
    this.bjzSeek = bjzSeek;
    this.cbdSeek = cbdSeek;
  }

  @NonNull
  public static FragmentRecordTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view. With true, the tree is added to root.
    return (FragmentRecordTuningBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_record_tuning, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentRecordTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false returns a detached tree without parent layout parameters.
    return (FragmentRecordTuningBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_record_tuning, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_record_tuning.
   */
  public static FragmentRecordTuningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRecordTuningBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id ties the lookup to fragment_record_tuning, so a view from another layout does
    // not yield this binding.
    return (FragmentRecordTuningBinding)bind(bindingComponent, view, R.layout.fragment_record_tuning);
  }
}
