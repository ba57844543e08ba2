/*
 * Connects activity_publish to a PublishActivity presenter. The constructor maps seven view slots
 * and creates four listeners numbered 1 to 4: clicks for the title bar's left button, the cover
 * area and the publish label, and a checked-change listener for the public switch. It then
 * requests a full rebind, and executeBindings sets the back icon and attaches the listeners. The
 * two callback methods read mPresenter when an event arrives and skip the call when it is null.
 * The description field and the cover image are only exposed. mDirtyFlags is shared between
 * setPresenter and executeBindings under a lock on this.
 */
package com.evdalix.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdalix.play.BR;

/**
 * Back, cover, public switch and publish call the presenter.
 */
public class ActivityPublishBindingImpl extends ActivityPublishBinding implements com.evdalix.play.generated.callback.OnCheckedChangeListener.Listener, com.evdalix.play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the cover image (slot 5) and the description (slot 6) are found by id; slots 0 to 4
        // come from binding tags.
        sViewsWithIds.put(com.evdalix.play.R.id.publish_cover_iv, 5);
        sViewsWithIds.put(com.evdalix.play.R.id.desc, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView publishText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener titleBarLayoutClickListener;
    @Nullable
    private final android.view.View.OnClickListener coverLayoutClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener publishPublicSwCheckedListener;
    @Nullable
    private final android.view.View.OnClickListener publishTextClickListener;

    public ActivityPublishBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPublishBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots chosen to fit the base parameter order: 2 cover layout, 6 description, 5 cover
        // image, 3 switch, 1 title bar.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Switch) bindings[3]
            , (com.evdalix.widget.TitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBarLayout.setTag(null);
        // Only views found by tag have a lookup tag to clear, so slots 5 and 6 are not touched.
        this.coverLayout.setTag(null);
        this.publishPublicSw.setTag(null);
        this.publishText = (android.widget.TextView) bindings[4];
        this.publishText.setTag(null);
        setRootTag(root);
        // listeners
        publishTextClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 4);
        publishPublicSwCheckedListener = new com.evdalix.play.generated.callback.OnCheckedChangeListener(this, 3);
        coverLayoutClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 2);
        titleBarLayoutClickListener = new com.evdalix.play.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; assigning it also absorbs a pending 0x1.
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
        // Returns false for any id but BR.presenter; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((com.evdalix.play.record.PublishActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evdalix.play.record.PublishActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 is not tested in executeBindings, because the callbacks read mPresenter directly
            // at event time.
            mDirtyFlags |= 0x1L;
        }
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
            // Read-and-clear under the lock keeps a bit set by a concurrent setter for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on full invalidation; the callbacks read mPresenter when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs when dirtyFlags holds 0x2, on the first pass after construction or
            // invalidateAll; the left button gets the white back drawable, loaded through the
            // title bar's context.
            this.titleBarLayout.setLeftBtnIcon(getDrawableFromResource(this.titleBarLayout, com.evdalix.play.R.drawable.play_back_white));
            this.titleBarLayout.setLeftBtnClick(titleBarLayoutClickListener);
            this.coverLayout.setOnClickListener(coverLayoutClickListener);
            // With no inverse listener the switch state is not bound back to a variable; only the
            // change callback is installed.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.publishPublicSw, publishPublicSwCheckedListener, (android.databinding.InverseBindingListener)null);
            this.publishText.setOnClickListener(publishTextClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is no case 3 here: the switch id goes to _internalCallbackOnCheckedChanged.
        switch(sourceId) {
            case 1: {
                com.evdalix.play.record.PublishActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.evdalix.play.record.PublishActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCoverClicked();
                }
                break;
            }
            case 4: {
                com.evdalix.play.record.PublishActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Back and publish both pass the clicked view; the cover handler takes none.
                    presenter.onPublishClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 3: {
                com.evdalix.play.record.PublishActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Receives the switch's new state, true when switched on.
                    presenter.onPublicSwitchClicked(callbackArg_1);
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
