/*
 * Builds a dialog themed with CommentDialogStyle that shows a message and an ensure and a cancel
 * button bound through DialogPromptBinding. The constructor only stores texts and listeners.
 * onCreate inflates the binding, applies the text, the line spacing and the button visibility, and
 * wires the clicks, so the views exist only once the dialog is first shown. The static show
 * helpers create and show the dialog in one call, filling in default labels when none are given.
 */
package com.evdalix.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evdalix.play.R;
import com.evdalix.play.databinding.DialogPromptBinding;

/**
 * Prompt with a message and up to two buttons. Either button dismisses the dialog and then calls
 * its listener, if one was given.
 */
public class PromptDialog extends Dialog {

    /**
     * Default labels used by the four-argument show; passing a null or empty label instead hides
     * that button.
     */
    private static final String DEFAULT_ENSURE_TEXT = "\u786e\u5b9a";
    private static final String DEFAULT_CANCEL_TEXT = "\u53d6\u6d88";
    private OnClickListener mEnsureListener;
    private OnClickListener mCancelListener;
    private String mEnsureText;
    private String mCancelText;
    private String mContentText;
    /**
     * Multiplier given to setLineSpacing with 0 extra pixels; 1.0 keeps the font's normal spacing.
     */
    private float mLineSpacing = 1.0f;

    /**
     * Null until onCreate runs, which is why setContentLineSpacing checks it.
     */
    private DialogPromptBinding mBinding;

    public static PromptDialog show(Context context, String contentText, OnClickListener ensureListener, OnClickListener cancelListener) {
        // Both buttons show with the default labels; null listeners are allowed, and then a click
        // only dismisses.
        return show(context, contentText, DEFAULT_ENSURE_TEXT, ensureListener, DEFAULT_CANCEL_TEXT, cancelListener);
    }

    public static PromptDialog show(Context context, String contentText, String ensureText, OnClickListener ensureListener, String cancelText, OnClickListener cancelListener) {
        PromptDialog dialog = new PromptDialog(context, contentText, ensureText, ensureListener, cancelText, cancelListener);
        // Showing runs onCreate, so the returned dialog already has its views set up.
        dialog.show();
        return dialog;
    }

    public PromptDialog(@NonNull Context context, String contentText, String ensureText, OnClickListener ensureListener, String cancelText, OnClickListener cancelListener) {
        // The texts and listeners are only stored here; onCreate applies them.
        super(context, R.style.CommentDialogStyle);
        mContentText = contentText;
        mEnsureText = ensureText;
        mEnsureListener = ensureListener;
        mCancelText = cancelText;
        mCancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogPromptBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());

        mBinding.promptContent.setText(mContentText);
        // Extra spacing is 0, so only the multiplier changes the gap; for example, 1.5 makes each
        // line one and a half times its normal height.
        mBinding.promptContent.setLineSpacing(0, mLineSpacing);

        // An empty label removes that button, as in InputDialog.
        if (TextUtils.isEmpty(mEnsureText)) {
            // With no ensure label, the cancel button stands alone and gets the single-button
            // background.
            mBinding.promptEnsure.setVisibility(View.GONE);
            mBinding.promptCancel.setBackgroundResource(R.drawable.prompt_dialog_cancel_only);
        } else {
            mBinding.promptEnsure.setText(mEnsureText);
        }
        if (TextUtils.isEmpty(mCancelText)) {
            // Checked separately from the ensure button, so if both labels are empty no button is
            // visible.
            mBinding.promptCancel.setVisibility(View.GONE);
        } else {
            mBinding.promptCancel.setText(mCancelText);
        }

        mBinding.promptEnsure.setOnClickListener(v -> {
            // dismiss runs before the listener, so anything the listener opens appears after this
            // dialog has started closing.
            dismiss();
            if (mEnsureListener != null) {
                mEnsureListener.onClick(PromptDialog.this);
            }
        });
        mBinding.promptCancel.setOnClickListener(v -> {
            dismiss();
            if (mCancelListener != null) {
                mCancelListener.onClick(PromptDialog.this);
            }
        });
    }

    /**
     * Line spacing multiplier of the message; before onCreate it is kept and applied there.
     */
    public void setContentLineSpacing(float multiplier) {
        mLineSpacing = multiplier;
        if (mBinding != null) mBinding.promptContent.setLineSpacing(0, mLineSpacing);
    }

    /**
     * Declared here, it shadows the inherited DialogInterface.OnClickListener inside this class,
     * so the fields and show helpers use this one-argument type.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog);
    }
}
