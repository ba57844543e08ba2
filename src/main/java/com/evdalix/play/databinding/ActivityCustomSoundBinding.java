/*
 * Declares typed handles for every view of the activity_custom_sound layout that has an id, plus a
 * presenter slot and static factories that inflate or bind that layout. Each inflate overload
 * either supplies the default binding component or takes one, and both paths end in
 * DataBindingUtil.inflate with the same layout id. The bind overloads do the same through the
 * superclass bind. A concrete subclass fills the final view fields through the protected
 * constructor and implements setPresenter, while getPresenter reads the protected mPresenter field
 * that the subclass writes.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdalix.play.R;
import com.evdalix.play.record.CustomSoundActivity;

public abstract class ActivityCustomSoundBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar ahxdxSeek;

  @NonNull
  public final TextView ahxdxTv;

  @NonNull
  public final SeekBar bhxsdSeek;

  @NonNull
  public final TextView bhxsdTv;

  @NonNull
  public final FrameLayout buttomLayout;

  @NonNull
  public final SeekBar chxzySeek;

  @NonNull
  public final TextView chxzyTv;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final SeekBar dzxycSeek;

  @NonNull
  public final TextView dzxycTv;

  @NonNull
  public final SeekBar ezdycSeek;

  @NonNull
  public final TextView ezdycTv;

  @NonNull
  public final SeekBar fyltjSeek;

  @NonNull
  public final TextView fyltjTv;

  @NonNull
  public final SeekBar gyljhSeek;

  @NonNull
  public final TextView gyljhTv;

  @NonNull
  public final SeekBar hylzySeek;

  @NonNull
  public final TextView hylzyTv;

  @NonNull
  public final SeekBar irsSeek;

  @NonNull
  public final TextView irsTv;

  @NonNull
  public final SeekBar jbzSeek;

  @NonNull
  public final TextView jbzTv;

  @NonNull
  public final SeekBar songSeek;

  @NonNull
  public final TextView timeMaxTv;

  @NonNull
  public final TextView timeProgressTv;

  @NonNull
  public final CheckBox volumeCb;

  @NonNull
  public final LinearLayout volumeContainerLayout;

  @NonNull
  public final FrameLayout waveLayout;

  @Bindable
  protected CustomSoundActivity mPresenter;

  /**
   * Callers must pass the views in exactly this parameter order; each one is stored as given,
   * without checks, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityCustomSoundBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SeekBar ahxdxSeek, TextView ahxdxTv, SeekBar bhxsdSeek, TextView bhxsdTv,
      FrameLayout buttomLayout, SeekBar chxzySeek, TextView chxzyTv, View dividerBottom,
      SeekBar dzxycSeek, TextView dzxycTv, SeekBar ezdycSeek, TextView ezdycTv, SeekBar fyltjSeek,
      TextView fyltjTv, SeekBar gyljhSeek, TextView gyljhTv, SeekBar hylzySeek, TextView hylzyTv,
      SeekBar irsSeek, TextView irsTv, SeekBar jbzSeek, TextView jbzTv, SeekBar songSeek,
      TextView timeMaxTv, TextView timeProgressTv, CheckBox volumeCb,
      LinearLayout volumeContainerLayout, FrameLayout waveLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ahxdxSeek = ahxdxSeek;
    this.ahxdxTv = ahxdxTv;
    this.bhxsdSeek = bhxsdSeek;
    this.bhxsdTv = bhxsdTv;
    this.buttomLayout = buttomLayout;
    this.chxzySeek = chxzySeek;
    this.chxzyTv = chxzyTv;
    this.dividerBottom = dividerBottom;
    this.dzxycSeek = dzxycSeek;
    this.dzxycTv = dzxycTv;
    this.ezdycSeek = ezdycSeek;
    this.ezdycTv = ezdycTv;
    this.fyltjSeek = fyltjSeek;
    this.fyltjTv = fyltjTv;
    this.gyljhSeek = gyljhSeek;
    this.gyljhTv = gyljhTv;
    this.hylzySeek = hylzySeek;
    this.hylzyTv = hylzyTv;
    this.irsSeek = irsSeek;
    this.irsTv = irsTv;
    this.jbzSeek = jbzSeek;
    this.jbzTv = jbzTv;
    this.songSeek = songSeek;
    this.timeMaxTv = timeMaxTv;
    this.timeProgressTv = timeProgressTv;
    this.volumeCb = volumeCb;
    this.volumeContainerLayout = volumeContainerLayout;
    this.waveLayout = waveLayout;
  }

  /**
   * The subclass shown stores the value in mPresenter and schedules a rebind; null is accepted, as
   * the annotation says.
   */
  public abstract void setPresenter(@Nullable CustomSoundActivity presenter);

  @Nullable
  public CustomSoundActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityCustomSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was installed with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the new view is added to root; the cast holds only when the
    // binding made for this layout is of this type.
    return (ActivityCustomSoundBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_custom_sound, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCustomSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the view is left detached and no parent layout params
    // are applied to it.
    return (ActivityCustomSoundBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_custom_sound, null, false, bindingComponent);
  }

  public static ActivityCustomSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCustomSoundBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view tree that was inflated from activity_custom_sound, since the layout id given
    // here decides which binding is built.
    return (ActivityCustomSoundBinding)bind(bindingComponent, view, R.layout.activity_custom_sound);
  }
}
