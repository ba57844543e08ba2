/*
 * Builds a centered, short toast whose view is inflated from toast_custom. setContent writes text
 * into that view's msg TextView, and show(Context) creates and displays one in a single call.
 */
package com.evdalix.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdalix.rsktv.utils.R;

public class CustomToast extends Toast {
    private View mContentView;

    public CustomToast(Context context) {
        super(context);
        mContentView = LayoutInflater.from(context)
                .inflate(R.layout.toast_custom, null);
        setView(mContentView);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Displays the toast before any text is set and returns it, so the caller can still call
     * setContent or cancel it.
     */
    public static CustomToast show(Context context) {
        CustomToast toast = new CustomToast(context);
        toast.show();
        return toast;
    }

    /**
     * Looks up msg on each call; the inflated layout must contain that id, or findViewById returns
     * null.
     */
    public void setContent(final String text) {
        TextView textView = mContentView.findViewById(R.id.msg);
        textView.setText(text);
    }
}
