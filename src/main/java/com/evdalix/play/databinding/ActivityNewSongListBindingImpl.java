/*
 * Data-binding implementation for the new-song-list screen. The constructor maps the eight views
 * by slot, passes four of them to the base class, builds four callbacks with ids 1 to 4 and marks
 * everything dirty. executeBindings attaches those callbacks only when the full-invalidate bit 0x2
 * is set, and each callback reads mPresenter when it fires, doing nothing while it is null.
 * Setting the presenter sets bit 0x1 and asks for a rebind that attaches nothing, so swapping the
 * presenter later takes effect without reattaching listeners.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * Back, complete and add-song clicks and the description's text changes go to the presenter.
 */
public class ActivityNewSongListBindingImpl extends ActivityNewSongListBinding implements com.evdalix.play.generated.callback.AfterTextChanged.Listener, com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 5 to 7. Slots 0 to 4 hold
        // the root, back, complete, desc and add-song views found through the layout's
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdalix.play.R.id.title, 5);
        sViewsWithIds.put(com.evdalix.play.R.id.count, 6);
        sViewsWithIds.put(com.evdalix.play.R.id.song_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView backText;
    @NonNull
    private final android.widget.TextView completeText;
    @NonNull
    private final android.widget.TextView addSongText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener completeTextClickListener;
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged descAfterTextChangedListener;
    @Nullable
    private final android.view.View.OnClickListener addSongTextClickListener;

    public ActivityNewSongListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count, 0 to 7, which matches the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the views found by mapBindings, indexed by layout tag or by the sViewsWithIds
     * table.
     */
    private ActivityNewSongListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields. By the table above, slot 6 is count, 7 is song_list
        // and 5 is title; slot 3 is the view stored as desc.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.EditText) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that the layout used to mark each bound view leaves getTag free for app
        // code.
        this.rootLayout.setTag(null);
        this.backText = (android.widget.TextView) bindings[1];
        this.backText.setTag(null);
        this.completeText = (android.widget.TextView) bindings[2];
        this.completeText.setTag(null);
        this.desc.setTag(null);
        this.addSongText = (android.widget.TextView) bindings[4];
        this.addSongText.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        addSongTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 4);
        descAfterTextChangedListener = new com.evdalix.play.generated.callback.AfterTextChanged(this, 3);
        completeTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        backTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 1);
        // The field initializer has already run and set all bits; this overwrites them with
        // exactly 0x2, so the first executeBindings attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending presenter bit 0x1 is dropped; that is
                // harmless because only 0x2 causes any work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts, so a presenter change alone (0x1) reports pending bindings
            // even though executeBindings will do nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.presenter is accepted; any other id returns false and the object is ignored. An
        // object of the wrong type throws ClassCastException at the cast.
        if (BR.presenter == variableId) {
            setPresenter((com.evdalix.play.songlist.NewSongListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.songlist.NewSongListActivity Presenter) {
        // No listener is reattached for this change. The callbacks read mPresenter at click time,
        // so the new value, or null, applies to the next event.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets any observer of BR.presenter on this binding hear about the change.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this method never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so flags set while binding runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backText.setOnClickListener(backTextClickListener);
            this.completeText.setOnClickListener(completeTextClickListener);
            // Only afterTextChanged is set. The before-change, on-change and inverse-binding slots
            // get null, so two-way binding is not active on desc.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.desc, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, descAfterTextChangedListener, (android.databinding.InverseBindingListener)null);
            this.addSongText.setOnClickListener(addSongTextClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is one of the ids given at construction; an unmatched id falls through and does
        // nothing. Id 3 is a text event and is handled by the other method.
        switch(sourceId) {
            case 1: {
                // Copied to a local so that a single read decides both the null check and the
                // call, even if setPresenter runs in between.
                com.evdalix.play.songlist.NewSongListActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.evdalix.play.songlist.NewSongListActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCompleteClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.evdalix.play.songlist.NewSongListActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Unlike back and complete, the add-song handler takes no View argument.
                    presenter.onAddSongClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        switch(sourceId) {
            case 3: {
                com.evdalix.play.songlist.NewSongListActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Passes the Editable itself, so the presenter sees the live text rather than
                    // a String snapshot.
                    presenter.onDescTextChanged(callbackArg_0);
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
