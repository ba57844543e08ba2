/*
 * Shows a title-less confirmation dialog with one confirm button on a transparent window; the
 * click goes to the CallBack when one is set.
 */
package com.evdalix.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.evdalix.rsktv.utils.R;

/**
 * 设置成功的确认框: 点 "确定" 时调用 CallBack, 没有 CallBack 时直接关闭
 */
public class CumDialog extends Dialog {
    private CallBack mCallBack;

    public interface CallBack {
        void call();
    }

    public CumDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_cum);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.tv_cum_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a CallBack set, the dialog stays open; the callback must dismiss it if the
                // dialog should close.
                if (mCallBack != null) {
                    mCallBack.call();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
