/*
 * Declares the binding for dialog_record_score: two public TextViews, ranking and score, and a
 * bindable presenter of type RecordScoreDialog that the subclass's setPresenter writes. The static
 * inflate overloads inflate R.layout.dialog_record_score through DataBindingUtil, and the bind
 * overloads wrap a view tree that already exists. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this type, so the layout must
 * resolve to a subclass of it.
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
import com.evdalix.play.record.RecordScoreDialog;

/**
 * Exposes the score and ranking of dialog_record_score, plus a presenter variable.
 */
public abstract class DialogRecordScoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView ranking;

  @NonNull
  public final TextView score;

  /**
   * getPresenter returns this as last assigned, or null until setPresenter in
   * DialogRecordScoreBindingImpl assigns it.
   */
  @Bindable
  protected RecordScoreDialog mPresenter;

  protected DialogRecordScoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView ranking, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ranking = ranking;
    this.score = score;
  }

  public abstract void setPresenter(@Nullable RecordScoreDialog presenter);

  @Nullable
  public RecordScoreDialog getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static DialogRecordScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecordScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller adds the view.
    return (DialogRecordScoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_record_score, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogRecordScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecordScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false returns the tree detached, with no parent layout parameters
    // applied.
    return (DialogRecordScoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_record_score, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated dialog_record_score.
   */
  public static DialogRecordScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRecordScoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing the layout id makes the binding found for the view match dialog_record_score.
    return (DialogRecordScoreBinding)bind(bindingComponent, view, R.layout.dialog_record_score);
  }
}
