/*
 * Shows a dialog anchored to the bottom of the screen, as wide as the display, on a transparent
 * window background. It closes from its cancel_action view or from a touch outside it.
 */
package com.evdalix.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.evdalix.widget.BaseDialog;

public class EditSloganDialog extends BaseDialog {
    public EditSloganDialog(Context context) {
        super(context);
        // The width comes from the default display so the dialog spans the screen, but the change
        // only takes effect once setAttributes is called below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        findViewById(com.evdalix.rsktv.utils.R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int setParentView() {
        // The constructor looks up cancel_action right after super(context), so it expects this
        // layout to be in place by then.
        return com.evdalix.rsktv.utils.R.layout.layout_share_dialog;
    }
}
