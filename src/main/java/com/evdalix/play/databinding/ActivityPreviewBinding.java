/*
 * Holds typed, final references to eight views of activity_preview: three extra seek bars, the
 * model list, the playback seek bar and time label, the play check box and the score label. It
 * also keeps a nullable PreviewActivity presenter that only the subclass's setPresenter writes.
 * The static inflate and bind methods create the binding through DataBindingUtil and cast it; the
 * overloads without a component use the default one.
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
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdalix.play.R;
import com.evdalix.play.record.PreviewActivity;

/**
 * Exposes the views of activity_preview, plus a presenter variable.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from views the subclass located; never reassigned.
   */
  @NonNull
  public final SeekBar arsSeek;

  @NonNull
  public final SeekBar bjzSeek;

  @NonNull
  public final SeekBar cbdSeek;

  @NonNull
  public final RecyclerView modelList;

  @NonNull
  public final SeekBar playSeek;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final CheckBox playingAction;

  @NonNull
  public final TextView songScore;

  /**
   * Readable through getPresenter; the subclass's event callbacks read it each time an event
   * arrives.
   */
  @Bindable
  protected PreviewActivity mPresenter;

  /**
   * Parameters follow field order, not slot order in the layout; the subclass maps each slot onto
   * the right parameter.
   */
  protected ActivityPreviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SeekBar arsSeek, SeekBar bjzSeek, SeekBar cbdSeek, RecyclerView modelList, SeekBar playSeek, TextView playTimeTv, CheckBox playingAction, TextView songScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arsSeek = arsSeek;
    this.bjzSeek = bjzSeek;
    this.cbdSeek = cbdSeek;
    this.modelList = modelList;
    this.playSeek = playSeek;
    this.playTimeTv = playTimeTv;
    this.playingAction = playingAction;
    this.songScore = songScore;
  }

  public abstract void setPresenter(@Nullable PreviewActivity presenter);

  @Nullable
  public PreviewActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPreviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attachment, so the caller adds the root view.
    return (ActivityPreviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_preview, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_preview.
   */
  public static ActivityPreviewBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPreviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPreviewBinding)bind(bindingComponent, view, R.layout.activity_preview);
  }
}
