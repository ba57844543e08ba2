/*
 * Removes the dialog title and inflates the subclass's layout while the dialog is being
 * constructed.
 */
package com.evdalix.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Window;

/**
 * 对话框基类: 构造时就设置 setParentView() 给出的布局, 子类在 super 之后即可 findViewById
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setParentView());
    }

    /**
     * Called from the base constructor before subclass fields are assigned, so it should return a
     * plain resource id.
     */
    @LayoutRes
    public abstract int setParentView();
}
