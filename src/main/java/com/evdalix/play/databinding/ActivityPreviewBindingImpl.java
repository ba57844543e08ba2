/*
 * Connects activity_preview to a PreviewActivity presenter. The constructor maps thirteen view
 * slots, keeps five tagged views of its own, and creates four click listeners plus one
 * checked-change listener, numbered 1 to 5. It then requests a full rebind, and executeBindings
 * attaches the listeners. Clicks go to _internalCallbackOnClick and the play check box goes to
 * _internalCallbackOnCheckedChanged. Each reads mPresenter when the event arrives and does nothing
 * if it is null. The seek bars, the list and the labels are only exposed, not bound. mDirtyFlags
 * is shared between setPresenter and executeBindings under a lock on this.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * Back, play switch, re-record, save and publish call the presenter.
 */
public class ActivityPreviewBindingImpl extends ActivityPreviewBinding implements com.evdalix.play.generated.callback.OnCheckedChangeListener.Listener, com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 6 to 12; slots 0 to 5 are the tagged root, back, play switch,
        // re-record, save and publish views.
        sViewsWithIds.put(com.evdalix.play.R.id.song_score, 6);
        sViewsWithIds.put(com.evdalix.play.R.id.play_seek, 7);
        sViewsWithIds.put(com.evdalix.play.R.id.play_time_tv, 8);
        sViewsWithIds.put(com.evdalix.play.R.id.ars_seek, 9);
        sViewsWithIds.put(com.evdalix.play.R.id.bjz_seek, 10);
        sViewsWithIds.put(com.evdalix.play.R.id.cbd_seek, 11);
        sViewsWithIds.put(com.evdalix.play.R.id.model_list, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView backText;
    @NonNull
    private final android.widget.TextView afreshText;
    @NonNull
    private final android.widget.TextView saveLocalText;
    @NonNull
    private final android.widget.TextView publishText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backTextClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener playingActionCheckedListener;
    @Nullable
    private final android.view.View.OnClickListener afreshTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener saveLocalTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener publishTextClickListener;

    public ActivityPreviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 to 12, one more than the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots chosen to fit the base parameter order: 9, 10, 11 the three seek bars, 12 the
        // list, 7 the playback seek bar, 8 the time label, 2 the check box, 6 the score.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.SeekBar) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backText = (android.widget.TextView) bindings[1];
        this.backText.setTag(null);
        // The check box was stored by the base constructor, so here only its tag is cleared.
        this.playingAction.setTag(null);
        this.afreshText = (android.widget.TextView) bindings[3];
        this.afreshText.setTag(null);
        this.saveLocalText = (android.widget.TextView) bindings[4];
        this.saveLocalText.setTag(null);
        this.publishText = (android.widget.TextView) bindings[5];
        this.publishText.setTag(null);
        setRootTag(root);
        // listeners
        publishTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 5);
        saveLocalTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 4);
        afreshTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 3);
        playingActionCheckedListener = new com.evdalix.play.generated.callback.OnCheckedChangeListener(this, 2);
        backTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; assigning it also absorbs a pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while either bit is set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted and other ids return false; a value that is not a
        // PreviewActivity throws ClassCastException at the cast.
        if (BR.presenter == variableId) {
            setPresenter((com.evdalix.play.record.PreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.record.PreviewActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 does not trigger the listener block in executeBindings; none is needed
            // because the callbacks read mPresenter on every event.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a bit set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on the first pass after construction or invalidateAll, when dirtyFlags holds
            // 0x2; a presenter-only pass with 0x1 leaves the listeners as they are.
            this.backText.setOnClickListener(backTextClickListener);
            // With a null inverse listener the adapter installs the checked listener as given, so
            // the checked state is not written back to any variable.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.playingAction, playingActionCheckedListener, (android.databinding.InverseBindingListener)null);
            this.afreshText.setOnClickListener(afreshTextClickListener);
            this.saveLocalText.setOnClickListener(saveLocalTextClickListener);
            this.publishText.setOnClickListener(publishTextClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is no case 2 here: that id belongs to the checked-change listener and arrives in
        // _internalCallbackOnCheckedChanged. An id with no case does nothing.
        switch(sourceId) {
            case 1: {
                // One read of the field, so the null test and the call use the same presenter.
                com.evdalix.play.record.PreviewActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Only the back handler receives the clicked view; the others take no
                    // argument.
                    presenter.onBackClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.evdalix.play.record.PreviewActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onAfreshClicked();
                }
                break;
            }
            case 4: {
                com.evdalix.play.record.PreviewActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSaveLocalClicked();
                }
                break;
            }
            case 5: {
                com.evdalix.play.record.PreviewActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onPublishClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 2: {
                com.evdalix.play.record.PreviewActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Passes the new checked state, true when checked, rather than the view.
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
