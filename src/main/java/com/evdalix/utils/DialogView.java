/*
 * Wraps a Dialog built once around a caller's view; setters change its window gravity, width and
 * dismiss listener, and show or dismiss toggle it.
 */
package com.evdalix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 用给定的 View 作为内容的对话框, 可设置位置与是否占满屏宽
 */
public class DialogView {
    private Dialog mDialog;

    public DialogView(Activity activity, View view) {
        mDialog = new Dialog(activity);
        // Must come before setContentView, since window features can only be requested before
        // content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // Only the view is drawn: no frame and no inset around it.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnDialogDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void setGravity(int gravity) {
        mDialog.getWindow().setGravity(gravity);
    }

    public void setFullWidth(boolean fullWidth) {
        // Height stays wrap content either way; only width changes.
        mDialog.getWindow().setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismissDialog() {
        // The guard makes repeat calls harmless once dismissed.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
