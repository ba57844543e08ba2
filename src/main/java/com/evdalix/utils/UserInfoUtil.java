/*
 * Shows a bottom, full-width dialog with two choices and a cancel action, and reports the choice
 * to a caller-supplied Consumer<Integer>. Builder collects the activity and the callback; show()
 * inflates the view once, caches the DialogView, and displays that same dialog again on later
 * calls. The view with id tv_man reports 1 and tv_woman reports 0, and each choice closes the
 * dialog after the callback runs.
 */
package com.evdalix.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.evdalix.rsktv.utils.R;

import io.reactivex.functions.Consumer;

public class UserInfoUtil {

    public boolean isMoreShow;
    private Activity mActivity;
    private Consumer<Integer> callBack = null;
    private DialogView mDialogView;
    private boolean mGotoSharePage = false;


    private UserInfoUtil(Builder builder) {
        this.mActivity = builder.activity;
        callBack = builder.callBack;
    }

    public DialogView getDialogView() {
        return mDialogView;
    }

    public void show() {
        initDialogView();
    }

    private void initDialogView() {
        // The view and DialogView are built only on the first show(), so the click listeners are
        // wired once and later calls reuse them.
        if (mDialogView == null) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.user_dialog_layout_select_sex, null);
            v.findViewById(R.id.tv_cancel).setOnClickListener((view) -> {
                dissMissDialog();
            });

            v.findViewById(R.id.tv_man).setOnClickListener(manClickListener);

            v.findViewById(R.id.tv_woman).setOnClickListener(womanClickListener);

            mDialogView = new DialogView(mActivity, v);

        }

        // Gravity, full width and the empty dismiss listener are applied again on every show, not
        // only the first.
        mDialogView.setOnDialogDismissListener(dialog -> {

        });
        mDialogView.setGravity(Gravity.BOTTOM);
        mDialogView.setFullWidth(true);
        mDialogView.showDialog();
    }


    private void dissMissDialog() {
        // The null checks cover dismissing before show() has ever created the dialog.
        if (mActivity != null && mDialogView != null) {
            mDialogView.dismissDialog();
        }
    }

    private void dissMissDelayDialog() {
        if (mActivity != null && mDialogView != null) {
            new Handler().postDelayed(() -> dissMissDialog(), 1000);
        }
    }


    View.OnClickListener manClickListener = view -> {
        if (callBack != null) {
            // An exception thrown by the callback is printed and swallowed, so the dialog still
            // closes afterwards.
            try {
                callBack.accept(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dissMissDialog();
    };

    View.OnClickListener womanClickListener = view -> {
        if (callBack != null) {
            try {
                callBack.accept(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dissMissDialog();
    };

    public static class Builder {
        private Activity activity;
        private Consumer callBack;

        public Builder(Activity activity) {
            this.activity = activity;
        }


        public Builder setCallBack(Consumer<Integer> callBack) {
            this.callBack = callBack;
            return this;
        }

        public UserInfoUtil build() {
            return new UserInfoUtil(this);
        }
    }
}
