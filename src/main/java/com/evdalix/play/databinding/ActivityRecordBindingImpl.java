/*
 * Concrete binding for activity_record: it collects the views from the inflated tree, hooks six
 * click listeners to them on the first rebind, and routes each click to a RecordActivity
 * presenter. Each listener is a callback OnClickListener holding this object and a fixed id from 1
 * to 6; a click calls _internalCallbackOnClick, whose switch picks the presenter method.
 * mDirtyFlags records pending work: setPresenter ORs in 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the flags under the object's lock. Because the callbacks read
 * mPresenter at click time, changing the presenter needs no rewiring.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * The title bar's back button and the bottom buttons call the presenter.
 */
public class ActivityRecordBindingImpl extends ActivityRecordBinding implements com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array filled by mapBindings. Slots 7 to 10 are
        // views found by id; slots 0 to 6 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdalix.play.R.id.lrc_view_layout, 7);
        sViewsWithIds.put(com.evdalix.play.R.id.midi_view_layout, 8);
        sViewsWithIds.put(com.evdalix.play.R.id.playing_progress_sb, 9);
        sViewsWithIds.put(com.evdalix.play.R.id.container, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView restartText;
    @NonNull
    private final android.widget.TextView switchText;
    @NonNull
    private final android.widget.TextView endText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener titlebarClickListener;
    @Nullable
    private final android.view.View.OnClickListener modelClickListener;
    @Nullable
    private final android.view.View.OnClickListener tuningClickListener;
    @Nullable
    private final android.view.View.OnClickListener restartTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener switchTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener endTextClickListener;

    public ActivityRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot per mapped view with indices 0 to 10. A
        // new slot index needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable objects are tracked. The slot order must match the
        // superclass parameters: container 10, lrcViewLayout 7, midiViewLayout 8, model 2,
        // playingProgressSb 9, titlebar 1, tuning 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.SeekBar) bindings[9]
            , (com.evdalix.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker the layout placed on that view, so the tag
        // is free for app use.
        this.rootLayout.setTag(null);
        this.titlebar.setTag(null);
        this.model.setTag(null);
        this.tuning.setTag(null);
        this.restartText = (android.widget.TextView) bindings[4];
        this.restartText.setTag(null);
        this.switchText = (android.widget.TextView) bindings[5];
        this.switchText.setTag(null);
        this.endText = (android.widget.TextView) bindings[6];
        this.endText.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this object
        // instead of mapping the views again.
        setRootTag(root);
        // listeners
        endTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 6);
        switchTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 5);
        restartTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 4);
        tuningClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 3);
        modelClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        titlebarClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit, so the first executeBindings attaches the listeners and
        // the back icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped. That has no
                // effect, because executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any
            // setPresenter or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted. Any other id returns false and changes nothing, and a
        // value that is not a RecordActivity throws ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((com.evdalix.play.record.RecordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.record.RecordActivity Presenter) {
        // Written outside the lock. Callbacks read it when they fire, so setting null turns later
        // clicks into no-ops.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that presenter changed. The scheduled rebind then sees
        // only 0x1 and does nothing but clear it.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps any flag set during binding for the
            // next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            // The back icon is also applied only on full invalidation, with the drawable loaded
            // through the title bar view.
            this.titlebar.setLeftBtnIcon(getDrawableFromResource(this.titlebar, com.evdalix.play.R.drawable.play_back_white));
            this.titlebar.setLeftBtnClick(titlebarClickListener);
            this.model.setOnClickListener(modelClickListener);
            this.tuning.setOnClickListener(tuningClickListener);
            this.restartText.setOnClickListener(restartTextClickListener);
            this.switchText.setOnClickListener(switchTextClickListener);
            this.endText.setOnClickListener(endTextClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mPresenter into a local once, so a concurrent setPresenter(null) cannot
        // slip in between the null check and the call. An id outside 1 to 6 does nothing.
        switch(sourceId) {
            case 1: {
                com.evdalix.play.record.RecordActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // The back and switch handlers receive the clicked view; the other four
                    // handlers take no arguments.
                    presenter.onBackClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.evdalix.play.record.RecordActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onModelClicked();
                }
                break;
            }
            case 3: {
                com.evdalix.play.record.RecordActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onTuningClicked();
                }
                break;
            }
            case 4: {
                com.evdalix.play.record.RecordActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onRestartClicked();
                }
                break;
            }
            case 5: {
                com.evdalix.play.record.RecordActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSwitchClicked(callbackArg_0);
                }
                break;
            }
            case 6: {
                com.evdalix.play.record.RecordActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onEndClicked();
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
