/*
 * Shows the share layout as a dialog docked to the bottom of the screen. It spans the full display
 * width on a transparent window background. A tap outside or on the cancel_action view closes it.
 */
package com.evdalix.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.evdalix.rsktv.utils.R;

public class ShareDialog extends BaseDialog {

    public ShareDialog(Context context) {
        super(context);
        // The window attributes are edited, then written back with setAttributes so the new width
        // takes effect.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        final Display display = getWindow().getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // The cancel_action view must already be in the dialog's content when super(context)
        // returns, otherwise findViewById yields null.
        findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
    }

    /**
     * Supplies layout_share_dialog as the layout resource id through the BaseDialog override.
     */
    @Override
    public int setParentView() {
        return R.layout.layout_share_dialog;
    }
}
