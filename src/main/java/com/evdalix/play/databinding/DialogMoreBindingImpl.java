/*
 * Wires the seven text rows of dialog_more to a MoreDialog presenter. The constructor maps the
 * layout into an eight-slot array, clears each view's mapping tag, creates one numbered click
 * listener per row and calls invalidateAll. The first executeBindings attaches all seven
 * listeners. A click then reaches _internalCallbackOnClick with its number, and the matching case
 * calls the presenter if one is set. mDirtyFlags is guarded by synchronizing on this, and it
 * carries pending work from setPresenter or invalidateAll to executeBindings.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * Every row calls the presenter; both collect labels call onCollectClicked.
 */
public class DialogMoreBindingImpl extends DialogMoreBinding implements com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so mapBindings fills all eight slots from the views' binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView detailText;
    @NonNull
    private final android.widget.TextView shareText;
    @NonNull
    private final android.widget.TextView addText;
    @NonNull
    private final android.widget.TextView deleteText;
    @NonNull
    private final android.widget.TextView cancelText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener detailTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener shareTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener collectTvClickListener;
    @Nullable
    private final android.view.View.OnClickListener collectCancelTvClickListener;
    @Nullable
    private final android.view.View.OnClickListener addTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener deleteTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener cancelTextClickListener;

    public DialogMoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, then detail, share, collect, cancel-collect, add, delete and
        // cancel at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent parameter order: collectCancelTv is slot 4 and collectTv
        // is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText = (android.widget.TextView) bindings[1];
        this.detailText.setTag(null);
        this.shareText = (android.widget.TextView) bindings[2];
        this.shareText.setTag(null);
        // The super call has already assigned these two fields, so only their tags are cleared
        // here.
        this.collectTv.setTag(null);
        this.collectCancelTv.setTag(null);
        this.addText = (android.widget.TextView) bindings[5];
        this.addText.setTag(null);
        this.deleteText = (android.widget.TextView) bindings[6];
        this.deleteText.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[7];
        this.cancelText.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds it.
        setRootTag(root);
        // listeners
        cancelTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 7);
        deleteTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 6);
        addTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 5);
        collectCancelTvClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 4);
        collectTvClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 3);
        shareTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        detailTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 1);
        // Runs after all seven listener fields are assigned, so the first binding pass attaches
        // none as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 and leaves 0x2, the bit that makes
                // executeBindings attach the listeners.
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
        // Only the presenter id is accepted; any other id returns false.
        if (BR.presenter == variableId) {
            // A value that is not a MoreDialog throws ClassCastException.
            setPresenter((com.evdalix.play.playlist.MoreDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.playlist.MoreDialog Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings acts only on 0x2. A new presenter therefore
            // needs no listener work.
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
            // Taking and zeroing the flags under the lock keeps any bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            this.detailText.setOnClickListener(detailTextClickListener);
            this.shareText.setOnClickListener(shareTextClickListener);
            this.collectTv.setOnClickListener(collectTvClickListener);
            this.collectCancelTv.setOnClickListener(collectCancelTvClickListener);
            this.addText.setOnClickListener(addTextClickListener);
            this.deleteText.setOnClickListener(deleteTextClickListener);
            this.cancelText.setOnClickListener(cancelTextClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read when the click happens, so a click with no presenter set does nothing.
                com.evdalix.play.playlist.MoreDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onDetailClicked();
                }
                break;
            }
            case 2: {
                com.evdalix.play.playlist.MoreDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onShareClicked();
                }
                break;
            }
            case 3: {
                com.evdalix.play.playlist.MoreDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Unlike the other cases, this one and case 4 call the same method.
                    presenter.onCollectClicked();
                }
                break;
            }
            case 4: {
                com.evdalix.play.playlist.MoreDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Same call as case 3, with no View argument, so the presenter cannot tell
                    // which of the two labels was pressed.
                    presenter.onCollectClicked();
                }
                break;
            }
            case 5: {
                com.evdalix.play.playlist.MoreDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onAddClicked();
                }
                break;
            }
            case 6: {
                com.evdalix.play.playlist.MoreDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onDeleteClicked();
                }
                break;
            }
            case 7: {
                com.evdalix.play.playlist.MoreDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // The cancel row, number 7, is the last case; any other sourceId falls through
                    // the switch with no effect.
                    presenter.onCancelClicked();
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
