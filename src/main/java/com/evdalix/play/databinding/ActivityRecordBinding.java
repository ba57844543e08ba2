/*
 * Declares the typed handle for the activity_record layout. It holds seven non-null view fields,
 * set once by the constructor, a bindable RecordActivity presenter, and static factories. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.activity_record and casts the
 * result back to this type. When no component is passed, the default DataBindingComponent is used.
 * The bind overloads wrap a root that is already inflated. The concrete subclass supplies
 * setPresenter and decides what the views do with the presenter.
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
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdalix.play.R;
import com.evdalix.play.record.RecordActivity;
import com.evdalix.widget.TitleBar;

/**
 * Exposes the views of activity_record, plus a presenter variable.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout lrcViewLayout;

  @NonNull
  public final FrameLayout midiViewLayout;

  @NonNull
  public final TextView model;

  @NonNull
  public final SeekBar playingProgressSb;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tuning;

  /**
   * Read by getPresenter and by the subclass's click callbacks. setPresenter writes it and also
   * flags a rebind and sends a change notice, so assigning the field directly skips both.
   */
  @Bindable
  protected RecordActivity mPresenter;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments must be the instances
   * found in the inflated tree, because the fields are final and are never reassigned.
   */
  protected ActivityRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout container, FrameLayout lrcViewLayout, FrameLayout midiViewLayout, TextView model, SeekBar playingProgressSb, TitleBar titlebar, TextView tuning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.lrcViewLayout = lrcViewLayout;
    this.midiViewLayout = midiViewLayout;
    this.model = model;
    this.playingProgressSb = playingProgressSb;
    this.titlebar = titlebar;
    this.tuning = tuning;
  }

  public abstract void setPresenter(@Nullable RecordActivity presenter);

  @Nullable
  public RecordActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default DataBindingComponent, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params. The cast holds only if the binding built for this layout is this type.
    return (ActivityRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_record, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // There is no parent, so no container layout params are applied and the caller must add
    // getRoot() itself.
    return (ActivityRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_record, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_record.
   */
  public static ActivityRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id, not the view, tells DataBindingUtil which binding class to build, so the view
    // must really come from activity_record.
    return (ActivityRecordBinding)bind(bindingComponent, view, R.layout.activity_record);
  }
}
