/*
 * Binds the titlebar view of SingSelectActivity into its titleBar field and clears that field
 * again on unbind.
 */
package com.evdalix.rsktv.special.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;
import com.evdalix.widget.TitleBar;

public class SingSelectActivity_ViewBinding implements Unbinder {
    private SingSelectActivity target;

    @UiThread
    public SingSelectActivity_ViewBinding(SingSelectActivity target) {
        // Uses the decor view as the root, so the lookup covers the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingSelectActivity_ViewBinding(SingSelectActivity target, View source) {
        this.target = target;

        // Throws if R.id.titlebar is not found in source or is not a TitleBar.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingSelectActivity target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}
