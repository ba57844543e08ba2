/*
 * Wires the activity_song_list views to a SongListActivity presenter. The constructor maps the
 * layout into a five-slot array, keeps the three clickable text views, creates one numbered click
 * listener for each, then calls invalidateAll. The first executeBindings attaches those listeners.
 * A later click comes back through _internalCallbackOnClick with its number, and that number picks
 * the presenter method. mDirtyFlags is read and written only while synchronized on this, and it
 * records pending work between setPresenter or invalidateAll and executeBindings.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * Back, playing and new-sheet clicks go to the presenter.
 */
public class ActivitySongListBindingImpl extends ActivitySongListBinding implements com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the song list is looked up by id, and it lands in slot 4. mapBindings fills the
        // other slots, the root and the three text views, from their binding tags.
        sViewsWithIds.put(com.evdalix.play.R.id.song_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView backText;
    @NonNull
    private final android.widget.TextView playingText;
    @NonNull
    private final android.widget.TextView newSongListText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener playingTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener newSongListTextClickListener;

    public ActivitySongListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the back, playing and new-sheet texts at 1 to 3, and the list
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySongListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to map the view, which leaves the view's tag free.
        this.rootLayout.setTag(null);
        this.backText = (android.widget.TextView) bindings[1];
        this.backText.setTag(null);
        this.playingText = (android.widget.TextView) bindings[2];
        this.playingText.setTag(null);
        this.newSongListText = (android.widget.TextView) bindings[3];
        this.newSongListText.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view finds the
        // same object.
        setRootTag(root);
        // listeners
        newSongListTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 3);
        playingTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        backTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 1);
        // Runs after all three listener fields are assigned, so the first executeBindings never
        // attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2, the only bit that executeBindings
                // acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted. Any other id returns false, so the caller knows
        // nothing was set.
        if (BR.presenter == variableId) {
            // A value of another type throws ClassCastException here.
            setPresenter((com.evdalix.play.songlist.SongListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.songlist.SongListActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings acts only on 0x2. Replacing the presenter
            // therefore attaches no listeners again, and it needs none.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for the presenter property.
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
            // Copying and zeroing inside the lock means a bit set during the binding pass is kept
            // for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backText.setOnClickListener(backTextClickListener);
            this.playingText.setOnClickListener(playingTextClickListener);
            this.newSongListText.setOnClickListener(newSongListTextClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read at click time, so a click before setPresenter, or after it was set to null,
                // does nothing.
                com.evdalix.play.songlist.SongListActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.evdalix.play.songlist.SongListActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onPlayingClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.evdalix.play.songlist.SongListActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Unlike cases 1 and 2, this call gets no View argument.
                    presenter.onNewSongListClicked();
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
