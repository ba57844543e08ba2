/*
 * Gives typed access to the dialog_input layout: a message text, an EditText for a name, and
 * cancel and confirm texts. The inflate overloads create the layout through DataBindingUtil, and
 * the bind overloads wrap a view that is already inflated. Each factory casts its result to this
 * type. DialogInputBindingImpl supplies the concrete binding.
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
import android.widget.EditText;
import android.widget.TextView;

import com.evdalix.play.R;

/**
 * Exposes the message, the input field and the two buttons of dialog_input.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView promptCancel;

  @NonNull
  public final TextView promptContent;

  @NonNull
  public final TextView promptEnsure;

  /**
   * The subclass passes the four views in this parameter order; each is stored in a final public
   * field.
   */
  protected DialogInputBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText etName, TextView promptCancel, TextView promptContent, TextView promptEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.promptCancel = promptCancel;
    this.promptContent = promptContent;
    this.promptEnsure = promptEnsure;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil creates the binding registered for the dialog_input
    // layout id. With attachToRoot true, the view is added to root.
    return (DialogInputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_input, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the caller must attach the returned root, for example to
    // a dialog.
    return (DialogInputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_input, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated dialog_input.
   */
  public static DialogInputBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogInputBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast fails if the view was inflated from another layout.
    return (DialogInputBinding)bind(bindingComponent, view, R.layout.dialog_input);
  }
}
