/*
 * Concrete binding for view_play_list_mysong that forwards clicks on four TextViews to the
 * presenter. mapBindings fills six slots: the root at 0, the four clickable TextViews at 1 to 4
 * and song_total at 5. Each clickable view gets a callback OnClickListener carrying its source id,
 * 1 to 4. A full invalidation attaches these listeners in executeBindings, and
 * _internalCallbackOnClick switches on the id to call the matching presenter method. Two dirty
 * bits are kept, 0x1 for a presenter change and 0x2 for full invalidation, and executeBindings
 * acts only on 0x2.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * Collections, local music, sheets and play-all go to the presenter.
 */
public class ViewPlayListMysongBindingImpl extends ViewPlayListMysongBinding implements com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only song_total is found by id; the four clickable TextViews are reached through their
        // binding tags, which the constructor clears after lookup.
        sViewsWithIds.put(com.evdalix.play.R.id.song_total, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView collectText;
    @NonNull
    private final android.widget.TextView downloadText;
    @NonNull
    private final android.widget.TextView songListText;
    @NonNull
    private final android.widget.TextView playAllText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener collectTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener downloadTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener songListTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener playAllTextClickListener;

    public ViewPlayListMysongBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, 0 to 5; adding or removing bound views means changing both this
        // count and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPlayListMysongBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no observable object is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.collectText = (android.widget.TextView) bindings[1];
        this.collectText.setTag(null);
        this.downloadText = (android.widget.TextView) bindings[2];
        this.downloadText.setTag(null);
        this.songListText = (android.widget.TextView) bindings[3];
        this.songListText.setTag(null);
        this.playAllText = (android.widget.TextView) bindings[4];
        this.playAllText.setTag(null);
        // Stores this binding on the root so that bind() on the same root returns it.
        setRootTag(root);
        // listeners
        playAllTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 4);
        songListTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 3);
        downloadTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        collectTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 1);
        // Runs after all four listener fields are assigned, so the first executeBindings attaches
        // non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2; executeBindings tests only that bit, so a pending
                // presenter bit adds nothing here.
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
        // BR.presenter is the id of the @Bindable presenter field; any other id returns false so
        // the caller knows the variable was not taken.
        if (BR.presenter == variableId) {
            // The cast throws ClassCastException if the value is not a PlayListMySongListView;
            // null passes through and clears the presenter.
            setPresenter((com.evdalix.play.playlist.PlayListMySongListView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.playlist.PlayListMySongListView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter change; executeBindings does not test it, so no view
            // changes, but hasPendingBindings reports true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding for BR.presenter are told of the change.
        notifyPropertyChanged(BR.presenter);
        // Schedules a rebind pass rather than running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any flags set by another thread during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            // This block runs again only after invalidateAll; setting the same listener instances
            // again changes nothing.
            this.collectText.setOnClickListener(collectTextClickListener);
            this.downloadText.setOnClickListener(downloadTextClickListener);
            this.songListText.setOnClickListener(songListTextClickListener);
            this.playAllText.setOnClickListener(playAllTextClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener built in the constructor; an id outside 1 to 4 matches
        // no case, and the click is ignored.
        switch(sourceId) {
            case 1: {
                // mPresenter is read into a local once, so a concurrent setPresenter cannot swap
                // it between the null check and the call; with no presenter set the click does
                // nothing.
                com.evdalix.play.playlist.PlayListMySongListView presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCollectClicked();
                }
                break;
            }
            case 2: {
                // Same pattern as case 1, for the view with source id 2.
                com.evdalix.play.playlist.PlayListMySongListView presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onDownloadClicked();
                }
                break;
            }
            case 3: {
                // Same pattern, source id 3.
                com.evdalix.play.playlist.PlayListMySongListView presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSongListClicked();
                }
                break;
            }
            case 4: {
                // Same pattern, source id 4.
                com.evdalix.play.playlist.PlayListMySongListView presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onPlayAllClicked();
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
