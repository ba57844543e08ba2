/*
 * Binds a FrameLayout root holding a RecyclerView and one included playing-action layout, and
 * keeps that included binding in step with this one. The constructor maps the view tree into three
 * slots, hands slots 2 and 1 to the superclass and marks everything dirty. Invalidation, pending
 * checks and binding execution all forward to the nested playingAction binding, while mDirtyFlags,
 * guarded by synchronizing on this, records what still needs binding.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

public class ActivityCommentBindingImpl extends ActivityCommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included layout and 2 the list; the include entry
        // places view_playing_action at slot 1 under the view at index 0.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_playing_action"},
            new int[] {1},
            new int[] {com.evdalix.play.R.layout.view_playing_action});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdalix.play.R.id.list, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the playingAction binding, the
        // only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.evdalix.play.databinding.ViewPlayingActionBinding) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only bit 1 (0x2), so any earlier bits are
                // dropped and hasPendingBindings turns true.
                mDirtyFlags = 0x2L;
        }
        playingAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are zero.
        if (playingAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayingAction((com.evdalix.play.databinding.ViewPlayingActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayingAction(com.evdalix.play.databinding.ViewPlayingActionBinding PlayingAction, int playingActionFieldId) {
        switch (playingActionFieldId) {
            // Only a whole-object change of the included binding sets bit 0 and is reported as
            // handled; any other field id returns false and leaves the flags as they were.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step, so a bit set after this point is kept
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(playingAction);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playingAction
        flag 1 (0x2L): null
    flag mapping end*/
}
