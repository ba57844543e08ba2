/*
 * Connects activity_play to a PlayActivity presenter. The constructor maps the layout's views into
 * seven slots, creates five click listeners numbered 1 to 5 and requests a full rebind;
 * executeBindings then sets the back icon and attaches the listeners. Every click lands in
 * _internalCallbackOnClick, which reads mPresenter at that moment, so a presenter set later works
 * without rebinding views, and a null presenter makes clicks do nothing. mDirtyFlags is shared
 * between setters and the rebind, guarded by synchronizing on this.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * The title bar's left button and the four bottom buttons call the presenter.
 */
public class ActivityPlayBindingImpl extends ActivityPlayBinding implements com.evdalix.play.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id instead of by binding tag; the value is their slot in the mapped
        // array, so recycler_view lands in slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdalix.play.R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView singText;
    @NonNull
    private final android.widget.TextView commentText;
    @NonNull
    private final android.widget.TextView forwardText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener titlebarClickListener;
    @Nullable
    private final android.view.View.OnClickListener singTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener commentTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener forwardTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener voteTvClickListener;

    /**
     * mapBindings fills 7 slots, 0 to 5 from tagged views and 6 from the id above, and the private
     * constructor reads them by index.
     */
    public ActivityPlayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to fit the base parameter order: 6 recycler view, 1 title bar, 5 vote
        // label.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.evdalix.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag each mapped view carried so no leftover tag stays on it.
        this.rootLayout.setTag(null);
        this.titlebar.setTag(null);
        this.singText = (android.widget.TextView) bindings[2];
        this.singText.setTag(null);
        this.commentText = (android.widget.TextView) bindings[3];
        this.commentText.setTag(null);
        this.forwardText = (android.widget.TextView) bindings[4];
        this.forwardText.setTag(null);
        this.voteTv.setTag(null);
        // Stores this binding on the root view so it can be found again from that root.
        setRootTag(root);
        // listeners
        voteTvClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 5);
        forwardTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 4);
        commentTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 3);
        singTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        titlebarClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 1);
        // Leaves flag 0x2 set, so the first executeBindings attaches the icon and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 means rebind everything, so a pending 0x1 is
                // absorbed, and the initial all-ones value is replaced on construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, full or presenter-only, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.presenter is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.presenter == variableId) {
            setPresenter((com.evdalix.play.playing.PlayActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.playing.PlayActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not act on; the callbacks read mPresenter
            // directly, so the next click already uses the new presenter.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered for BR.presenter that the value changed.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock so a bit set concurrently by a setter survives for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: right after construction dirtyFlags is 0x2 and this block runs; a later
            // setPresenter alone gives 0x1 and skips it.
            this.titlebar.setLeftBtnIcon(getDrawableFromResource(this.titlebar, com.evdalix.play.R.drawable.play_back_white));
            this.titlebar.setLeftBtnClick(titlebarClickListener);
            this.singText.setOnClickListener(singTextClickListener);
            this.commentText.setOnClickListener(commentTextClickListener);
            this.forwardText.setOnClickListener(forwardTextClickListener);
            this.voteTv.setOnClickListener(voteTvClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local so the null test and the call see the same
                // reference.
                com.evdalix.play.playing.PlayActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Only the back handler receives the clicked view; the other handlers take no
                    // argument.
                    presenter.onBackClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.evdalix.play.playing.PlayActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSingClicked();
                }
                break;
            }
            case 3: {
                com.evdalix.play.playing.PlayActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCommentClicked();
                }
                break;
            }
            case 4: {
                com.evdalix.play.playing.PlayActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onForwardClicked();
                }
                break;
            }
            case 5: {
                com.evdalix.play.playing.PlayActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onVoteClicked();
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
