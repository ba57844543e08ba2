/*
 * Concrete binding for activity_select_add_song: it finds the root, a select-all CheckBox, a close
 * TextView and the count TextView, and connects them to the presenter on the first rebind. Clicks
 * go through callback OnClickListener objects with ids 2 and 3 into _internalCallbackOnClick. The
 * checkbox change goes through an OnCheckedChangeListener with id 1 into
 * _internalCallbackOnCheckedChanged. mDirtyFlags gains 0x1 from setPresenter and becomes 0x2 on
 * invalidateAll; executeBindings clears them under the lock and wires the listeners only when 0x2
 * was set.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * Select-all, close and add-to-sheet go to the presenter.
 */
public class ActivitySelectAddSongBindingImpl extends ActivitySelectAddSongBinding implements com.evdalix.play.generated.callback.OnCheckedChangeListener.Listener, com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only list is found by id; slots 0 to 3 are tagged views.
        sViewsWithIds.put(com.evdalix.play.R.id.list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.CheckBox selectAllCb;
    @NonNull
    private final android.widget.TextView closeText;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener selectAllCbCheckedListener;
    @Nullable
    private final android.view.View.OnClickListener closeTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener countClickListener;

    public ActivitySelectAddSongBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0 to 4, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectAddSongBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is count and slot 4 is list, in the order the superclass constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectAllCb = (android.widget.CheckBox) bindings[1];
        this.selectAllCb.setTag(null);
        this.closeText = (android.widget.TextView) bindings[2];
        this.closeText.setTag(null);
        this.count.setTag(null);
        setRootTag(root);
        // listeners
        countClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 3);
        closeTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        selectAllCbCheckedListener = new com.evdalix.play.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags. The presenter bit alone would never attach the listeners.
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
        // Only the presenter id is handled and any other id returns false. A value of the wrong
        // type throws ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((com.evdalix.play.playlist.SelectAddSongActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.playlist.SelectAddSongActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told presenter changed. The rebind that follows finds only 0x1 and just
        // clears it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            // A null InverseBindingListener means the checked state is not written back to any
            // variable; only the change callback runs.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectAllCb, selectAllCbCheckedListener, (android.databinding.InverseBindingListener)null);
            this.closeText.setOnClickListener(closeTextClickListener);
            // The count view doubles as the add-to-sheet button.
            this.count.setOnClickListener(countClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 has no case here because it goes to the checked-change callback. Unknown ids are
        // ignored.
        switch(sourceId) {
            case 2: {
                com.evdalix.play.playlist.SelectAddSongActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCloseClicked();
                }
                break;
            }
            case 3: {
                com.evdalix.play.playlist.SelectAddSongActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onAddSheetClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Reading mPresenter once into a local keeps the null check and the call on the same
        // object.
        switch(sourceId) {
            case 1: {
                com.evdalix.play.playlist.SelectAddSongActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // callbackArg_1 is the new checked state. Checking the box passes true,
                    // whether the user tapped it or code called setChecked.
                    presenter.onSelectAllClicked(callbackArg_1);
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
