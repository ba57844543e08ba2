/*
 * Gives typed access to the dialog_prompt layout: a message text plus cancel and confirm texts,
 * each held in a final public field. The inflate overloads create the layout through
 * DataBindingUtil, and the bind overloads wrap a view that is already inflated. Each factory casts
 * its result to this type, which holds no variables, so callers set the texts and listeners
 * directly on the fields.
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
import android.widget.TextView;

import com.evdalix.play.R;

/**
 * Exposes the message and the two buttons of dialog_prompt.
 */
public abstract class DialogPromptBinding extends ViewDataBinding {
  @NonNull
  public final TextView promptCancel;

  @NonNull
  public final TextView promptContent;

  @NonNull
  public final TextView promptEnsure;

  /**
   * Receives the three views located by the subclass; the field count goes to ViewDataBinding
   * unchanged.
   */
  protected DialogPromptBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView promptCancel, TextView promptContent, TextView promptEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promptCancel = promptCancel;
    this.promptContent = promptContent;
    this.promptEnsure = promptEnsure;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil creates the binding registered for the dialog_prompt
    // layout id. With attachToRoot true, the view is added to root.
    return (DialogPromptBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_prompt, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return (DialogPromptBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_prompt, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated dialog_prompt.
   */
  public static DialogPromptBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPromptBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast fails if the view was inflated from another layout.
    return (DialogPromptBinding)bind(bindingComponent, view, R.layout.dialog_prompt);
  }
}
