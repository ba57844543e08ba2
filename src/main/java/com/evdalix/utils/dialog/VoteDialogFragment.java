/*
 * Vote prompt built on BaseDialogFragment. It supplies its own content layout and a transparent,
 * untitled window sized to part of the screen width, and it plays a spring scale-in on each start.
 * Its single button runs the action given to addLoginClick and then dismisses the dialog.
 */
package com.evdalix.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdalix.core.ApplicationContextHolder;
import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.DisplayUtils;
import com.evdalix.utils.anim.AnimUtils;

import io.reactivex.functions.Action;

public class VoteDialogFragment extends BaseDialogFragment {

    public static VoteDialogFragment newInstance(Context context) {
        VoteDialogFragment.Builder builder = new VoteDialogFragment.Builder(context);
        // Touching outside does not close this dialog; the back press still does, because
        // cancelable keeps its default of true.
        builder.setCancelableOnTouchOutside(false);
        return builder.build();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_vote;
    }

    @Override
    public String getTagName() {
        return VoteDialogFragment.class.getSimpleName();
    }

    @Override
    protected void bindContentView(View contentView) {
        getArguments();
        TextView btn = contentView.findViewById(R.id.tv_btn);
        // The dismiss runs even when the action throws, because the exception is caught and
        // printed first.
        btn.setOnClickListener(v -> {
            try {

                if (action != null) {
                    action.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dismiss();
        });

    }

    @Override
    public void show(FragmentActivity activity, String tag) {
        try {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setWindowBackground(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void resizeDialog(Window window) {
        // Width is screen width * 290 / 360 in integer math; for example, 1080 px gives 313200 /
        // 360 = 870 px. Height wraps the content.
        window.setLayout(DisplayUtils.getScreenWidth(
                ApplicationContextHolder.getContext()) * 290 / 360,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void customAnim(View decorView) {
        AnimUtils.createSpringScaleAnim(decorView).start();
    }

    public static class Builder extends BaseDialogFragment.Builder<Builder, VoteDialogFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected VoteDialogFragment createDialog() {
            return new VoteDialogFragment();
        }


    }

    /**
     * Set via addLoginClick and kept only in this field, so it is not restored if the fragment is
     * recreated.
     */
    private Action action;

    public void addLoginClick(Action listener) {
        this.action = listener;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }
}
