/*
 * Concrete binding for dialog_complain. It takes the root and five text views from mapBindings,
 * gives each text view a click listener that carries a source id from 1 to 5, and routes every
 * click through _internalCallbackOnClick to the current presenter. mDirtyFlags, guarded by this,
 * holds bit 0x2 for attaching the listeners and bit 0x1 for a presenter change. The constructor
 * ends in invalidateAll, so the first executeBindings attaches the listeners; later presenter
 * changes need no view work, because clicks read mPresenter when they happen.
 */
package com.evdalix.rsktv.utils.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.rsktv.utils.BR;

/**
 * Each reason and the cancel button get a listener that calls back into this object with a source
 * id; the callback switches on that id.
 */
public class DialogComplainBindingImpl extends DialogComplainBinding implements com.evdalix.rsktv.utils.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts and no views found by id; mapBindings
     * locates the six views by their binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView reasonPornText;
    @NonNull
    private final android.widget.TextView reasonPoliticsText;
    @NonNull
    private final android.widget.TextView reasonAdText;
    @NonNull
    private final android.widget.TextView reasonInfringeText;
    @NonNull
    private final android.widget.TextView cancelText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener reasonPornClickListener;
    @Nullable
    private final android.view.View.OnClickListener reasonPoliticsClickListener;
    @Nullable
    private final android.view.View.OnClickListener reasonAdClickListener;
    @Nullable
    private final android.view.View.OnClickListener reasonInfringeClickListener;
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;

    public DialogComplainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root and the binding_1 to binding_5 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * 0 local fields: nothing observable is tracked, so onFieldChange has nothing to react to.
     */
    private DialogComplainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for each view
        // below.
        this.rootLayout.setTag(null);
        this.reasonPornText = (android.widget.TextView) bindings[1];
        this.reasonPornText.setTag(null);
        this.reasonPoliticsText = (android.widget.TextView) bindings[2];
        this.reasonPoliticsText.setTag(null);
        this.reasonAdText = (android.widget.TextView) bindings[3];
        this.reasonAdText.setTag(null);
        this.reasonInfringeText = (android.widget.TextView) bindings[4];
        this.reasonInfringeText.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[5];
        this.cancelText.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        reasonPornClickListener = new com.evdalix.rsktv.utils.generated.callback.OnClickListener(this, 1);
        reasonPoliticsClickListener = new com.evdalix.rsktv.utils.generated.callback.OnClickListener(this, 2);
        reasonAdClickListener = new com.evdalix.rsktv.utils.generated.callback.OnClickListener(this, 3);
        reasonInfringeClickListener = new com.evdalix.rsktv.utils.generated.callback.OnClickListener(this, 4);
        cancelClickListener = new com.evdalix.rsktv.utils.generated.callback.OnClickListener(this, 5);
        // Schedules the first binding pass, which attaches the listeners created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: this replaces the all-ones starting value and any pending
                // presenter flag, leaving only the full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x1 left by setPresenter, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: BR.presenter is 2, so setVariable(2, dialog) stores the dialog and returns
        // true, while id 0 or 1 returns false and stores nothing. A value that is not a
        // ComplainDialog throws ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((com.evdalix.utils.dialog.ComplainDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.utils.dialog.ComplainDialog Presenter) {
        // Stored before the flag is set, so a click after this line already reaches the new
        // presenter, even before the rebind runs.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that presenter changed.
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
        // The flags are taken and reset under the lock, so a change made during this pass sets
        // fresh bits and requests another pass. A pass with only 0x1 set, as after setPresenter,
        // changes no view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on full invalidation, once after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.reasonPornText.setOnClickListener(reasonPornClickListener);
            this.reasonPoliticsText.setOnClickListener(reasonPoliticsClickListener);
            this.reasonAdText.setOnClickListener(reasonAdClickListener);
            this.reasonInfringeText.setOnClickListener(reasonInfringeClickListener);
            this.cancelText.setOnClickListener(cancelClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Runs on each click, with sourceId taken from the listener's constructor argument. An id
        // outside 1 to 5 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // Read into a local once, so the null check and the call use the same presenter
                // even if setPresenter runs in between.
                com.evdalix.utils.dialog.ComplainDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // The reason sent is the text the layout shows, @string/complain_reason_porn.
                    presenter.onComplainClicked(reasonPornText.getResources().getString(com.evdalix.rsktv.utils.R.string.complain_reason_porn));
                }
                break;
            }
            case 2: {
                com.evdalix.utils.dialog.ComplainDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // The text is fetched from the view's resources on each click rather than
                    // stored.
                    presenter.onComplainClicked(reasonPoliticsText.getResources().getString(com.evdalix.rsktv.utils.R.string.complain_reason_politics));
                }
                break;
            }
            case 3: {
                com.evdalix.utils.dialog.ComplainDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onComplainClicked(reasonAdText.getResources().getString(com.evdalix.rsktv.utils.R.string.complain_reason_ad));
                }
                break;
            }
            case 4: {
                com.evdalix.utils.dialog.ComplainDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onComplainClicked(reasonInfringeText.getResources().getString(com.evdalix.rsktv.utils.R.string.complain_reason_infringe));
                }
                break;
            }
            case 5: {
                com.evdalix.utils.dialog.ComplainDialog presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Cancel passes no text; only this case calls onCancelClicked.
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
