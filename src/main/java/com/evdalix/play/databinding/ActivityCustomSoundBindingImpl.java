/*
 * Connects the custom-sound screen's views to a CustomSoundActivity presenter. The constructor
 * maps 33 view slots, passes 28 of them to the superclass, keeps five more locally, creates five
 * listeners that each carry a numeric source id, and marks the binding dirty. executeBindings
 * attaches those listeners only when bit 0x2 is set, and each click or check then comes back
 * through one of the two _internalCallback methods, which switch on the source id and call the
 * matching presenter method when a presenter is set. mDirtyFlags is shared state, always read and
 * written under synchronized(this).
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

public class ActivityCustomSoundBindingImpl extends ActivityCustomSoundBinding implements com.evdalix.play.generated.callback.OnCheckedChangeListener.Listener, com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the id map covers slots 6 to 32, while slots 0 to 5 are the root,
        // the four local views and volumeCb, all of which get setTag(null) in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdalix.play.R.id.wave_layout, 6);
        sViewsWithIds.put(com.evdalix.play.R.id.song_seek, 7);
        sViewsWithIds.put(com.evdalix.play.R.id.time_progress_tv, 8);
        sViewsWithIds.put(com.evdalix.play.R.id.time_max_tv, 9);
        sViewsWithIds.put(com.evdalix.play.R.id.ahxdx_seek, 10);
        sViewsWithIds.put(com.evdalix.play.R.id.ahxdx_tv, 11);
        sViewsWithIds.put(com.evdalix.play.R.id.bhxsd_seek, 12);
        sViewsWithIds.put(com.evdalix.play.R.id.bhxsd_tv, 13);
        sViewsWithIds.put(com.evdalix.play.R.id.chxzy_seek, 14);
        sViewsWithIds.put(com.evdalix.play.R.id.chxzy_tv, 15);
        sViewsWithIds.put(com.evdalix.play.R.id.dzxyc_seek, 16);
        sViewsWithIds.put(com.evdalix.play.R.id.dzxyc_tv, 17);
        sViewsWithIds.put(com.evdalix.play.R.id.ezdyc_seek, 18);
        sViewsWithIds.put(com.evdalix.play.R.id.ezdyc_tv, 19);
        sViewsWithIds.put(com.evdalix.play.R.id.fyltj_seek, 20);
        sViewsWithIds.put(com.evdalix.play.R.id.fyltj_tv, 21);
        sViewsWithIds.put(com.evdalix.play.R.id.gyljh_seek, 22);
        sViewsWithIds.put(com.evdalix.play.R.id.gyljh_tv, 23);
        sViewsWithIds.put(com.evdalix.play.R.id.hylzy_seek, 24);
        sViewsWithIds.put(com.evdalix.play.R.id.hylzy_tv, 25);
        sViewsWithIds.put(com.evdalix.play.R.id.volume_container_layout, 26);
        sViewsWithIds.put(com.evdalix.play.R.id.irs_seek, 27);
        sViewsWithIds.put(com.evdalix.play.R.id.irs_tv, 28);
        sViewsWithIds.put(com.evdalix.play.R.id.jbz_seek, 29);
        sViewsWithIds.put(com.evdalix.play.R.id.jbz_tv, 30);
        sViewsWithIds.put(com.evdalix.play.R.id.divider_bottom, 31);
        sViewsWithIds.put(com.evdalix.play.R.id.buttom_layout, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.CheckBox playSwitch;
    @NonNull
    private final android.widget.FrameLayout closeVolumeLayout;
    @NonNull
    private final android.widget.ImageView resetImage;
    @NonNull
    private final android.widget.TextView saveText;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener volumeCheckedListener;
    @Nullable
    private final android.view.View.OnClickListener saveClickListener;
    @Nullable
    private final android.view.View.OnClickListener resetClickListener;
    @Nullable
    private final android.view.View.OnClickListener closeVolumeClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener playSwitchCheckedListener;

    public ActivityCustomSoundBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityCustomSoundBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        // Arguments follow the superclass parameter order, not slot order: timeMaxTv takes slot 9
        // but timeProgressTv slot 8, so a swapped index here would bind the wrong TextView without
        // any error.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[31]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.SeekBar) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.SeekBar) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.SeekBar) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags on the slot 0 to 5 views are reset to null after mapping has read them; volumeCb is
        // inherited but belongs to the same group, so it is cleared too.
        this.rootLayout.setTag(null);
        this.playSwitch = (android.widget.CheckBox) bindings[1];
        this.playSwitch.setTag(null);
        this.closeVolumeLayout = (android.widget.FrameLayout) bindings[2];
        this.closeVolumeLayout.setTag(null);
        this.resetImage = (android.widget.ImageView) bindings[3];
        this.resetImage.setTag(null);
        this.saveText = (android.widget.TextView) bindings[4];
        this.saveText.setTag(null);
        this.volumeCb.setTag(null);
        setRootTag(root);
        // listeners
        volumeCheckedListener = new com.evdalix.play.generated.callback.OnCheckedChangeListener(this, 5);
        saveClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 4);
        resetClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 3);
        closeVolumeClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        playSwitchCheckedListener = new com.evdalix.play.generated.callback.OnCheckedChangeListener(this, 1);
        // Must follow listener creation, because the first executeBindings triggered by this call
        // attaches those listener fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), the bit executeBindings tests before attaching listeners,
                // so every invalidation reattaches all five.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted; any other id returns false and changes nothing.
        if (BR.presenter == variableId) {
            setPresenter((com.evdalix.play.record.CustomSoundActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.record.CustomSoundActivity Presenter) {
        // Sets bit 0 (0x1), which executeBindings never tests, so a new presenter does not
        // reattach listeners; the callbacks read mPresenter when they fire and use the new value
        // anyway.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a bit set by a concurrent setPresenter
            // after this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evdalix.play.record.CustomSoundActivity presenter = mPresenter;
        // Example: right after construction the flags are 0x2 and the listeners attach; after only
        // setPresenter they are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeVolumeLayout.setOnClickListener(closeVolumeClickListener);
            this.resetImage.setOnClickListener(resetClickListener);
            this.saveText.setOnClickListener(saveClickListener);
            // The null inverse listener means the checked state is not written back to any bound
            // property; the presenter learns of changes only through these callbacks.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.playSwitch, playSwitchCheckedListener, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.volumeCb, volumeCheckedListener, (android.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mPresenter is read when the click happens, so clicks made before a presenter is set are
        // ignored; ids outside 2 to 4 have no case and do nothing.
        switch(sourceId) {
            case 2: {
                com.evdalix.play.record.CustomSoundActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCloseVolumeClicked();
                }
                break;
            }
            case 3: {
                com.evdalix.play.record.CustomSoundActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onResetClicked();
                }
                break;
            }
            case 4: {
                com.evdalix.play.record.CustomSoundActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSaveClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // callbackArg_1 is the new checked state and is passed to the presenter: id 5 is the
        // volume checkbox and id 1 the play switch; any other id does nothing.
        switch(sourceId) {
            case 5: {
                boolean presenterJavaLangObjectNull = false;
                com.evdalix.play.record.CustomSoundActivity presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onVolumeClicked(callbackArg_1);
                }
                break;
            }
            case 1: {
                boolean presenterJavaLangObjectNull = false;
                com.evdalix.play.record.CustomSoundActivity presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onPlaySwitchClicked(callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
