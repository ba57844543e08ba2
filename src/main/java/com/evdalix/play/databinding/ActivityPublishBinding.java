/*
 * Holds typed, final references to the cover container, description field, cover image, public
 * switch and title bar of activity_publish. It also keeps a nullable PublishActivity presenter
 * that only the subclass's setPresenter writes. The static inflate and bind methods build the
 * binding through DataBindingUtil and cast it to this type; the overloads without a component use
 * the default one.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import com.evdalix.play.R;
import com.evdalix.play.record.PublishActivity;
import com.evdalix.widget.TitleBar;

/**
 * Exposes the views of activity_publish, plus a presenter variable.
 */
public abstract class ActivityPublishBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from views the subclass located in the layout.
   */
  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final EditText desc;

  @NonNull
  public final ImageView publishCoverIv;

  @NonNull
  public final Switch publishPublicSw;

  @NonNull
  public final TitleBar titleBarLayout;

  /**
   * Null until setPresenter is called; the subclass's callbacks skip the presenter call while it
   * is null.
   */
  @Bindable
  protected PublishActivity mPresenter;

  /**
   * Parameters follow field order; the subclass maps layout slots onto them.
   */
  protected ActivityPublishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout coverLayout, EditText desc, ImageView publishCoverIv, Switch publishPublicSw, TitleBar titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.desc = desc;
    this.publishCoverIv = publishCoverIv;
    this.publishPublicSw = publishPublicSw;
    this.titleBarLayout = titleBarLayout;
  }

  public abstract void setPresenter(@Nullable PublishActivity presenter);

  @Nullable
  public PublishActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPublishBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_publish, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and not attached, so the caller must place the root view.
    return (ActivityPublishBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_publish, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_publish.
   */
  public static ActivityPublishBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPublishBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPublishBinding)bind(bindingComponent, view, R.layout.activity_publish);
  }
}
