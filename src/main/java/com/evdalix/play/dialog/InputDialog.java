/*
 * Shows a prompt with a message, one text field and up to two buttons, and hands the trimmed entry
 * to an OnEnsureListener. The constructor only stores labels, message and listener. The views are
 * inflated in onCreate, which the platform runs the first time the dialog is shown, so setContent
 * has to cope with the binding not existing yet. On confirm, the entry is checked for being blank
 * or longer than three characters before the dialog is dismissed and the listener is called.
 */
package com.evdalix.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evdalix.play.R;
import com.evdalix.play.databinding.DialogInputBinding;

public class InputDialog extends Dialog {

    /**
     * Default button labels used by the static show() factory; an empty label hides its button in
     * onCreate.
     */
    private static final String DEFAULT_ENSURE_TEXT = "\u786e\u5b9a";
    private static final String DEFAULT_CANCEL_TEXT = "\u53d6\u6d88";
    /**
     * May be null; then the confirm button does nothing and the dialog stays open.
     */
    private InputDialog.OnEnsureListener mEnsureListener;
    private String mEnsureText;
    private String mCancelText;
    private String mContentText;

    /**
     * Null until onCreate runs; setContent checks for this.
     */
    private DialogInputBinding mBinding;

    public void setOnEnsureListener(InputDialog.OnEnsureListener listener) {
        mEnsureListener = listener;
    }

    /**
     * Convenience factory that builds a cancelable dialog with the default labels, shows it at
     * once and returns it so the caller can later dismiss it or change its message.
     */
    public static InputDialog show(Context context, String contentText, OnEnsureListener listener) {
        InputDialog dialog = new InputDialog(context, contentText, true, DEFAULT_ENSURE_TEXT, listener, DEFAULT_CANCEL_TEXT);
        dialog.show();
        return dialog;
    }

    /**
     * The cancelable flag is stored here, while onCreate calls setCanceledOnTouchOutside(true)
     * regardless of this argument.
     */
    public InputDialog(@NonNull Context context, String contentText, boolean cancelable, String ensureText, OnEnsureListener listener, String cancelText) {
        super(context, R.style.CommentDialogStyle);
        mContentText = contentText;
        mEnsureText = ensureText;
        mEnsureListener = listener;
        mCancelText = cancelText;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogInputBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());

        setCanceledOnTouchOutside(true);
        mBinding.promptContent.setText(mContentText);

        // Focus and the soft keyboard are requested from the show listener, that is once the
        // dialog window is on screen, so the user can type at once.
        setOnShowListener(dialog -> {
            mBinding.etName.setFocusableInTouchMode(true);
            mBinding.etName.setFocusable(true);
            mBinding.etName.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mBinding.etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mBinding.etName, InputMethodManager.SHOW_IMPLICIT);
        });

        // Without a confirm label the confirm button is removed and the cancel button gets a
        // background drawn for a single button.
        if (TextUtils.isEmpty(mEnsureText)) {
            mBinding.promptEnsure.setVisibility(View.GONE);
            mBinding.promptCancel.setBackgroundResource(R.drawable.prompt_dialog_cancel_only);
        } else {
            mBinding.promptEnsure.setText(mEnsureText);
        }

        if (TextUtils.isEmpty(mCancelText)) {
            mBinding.promptCancel.setVisibility(View.GONE);
        } else {
            mBinding.promptCancel.setText(mCancelText);
        }

        // On confirm the text is trimmed; a blank result, or one over three characters, shows a
        // toast and keeps the dialog open. For example "  ab " becomes "ab" and is accepted, while
        // "abcd" (length 4) is rejected.
        mBinding.promptEnsure.setOnClickListener(v -> {
            if (mEnsureListener != null) {
                String content = mBinding.etName.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
                } else if (content.length() > 3) {
                    Toast.makeText(getContext(), "不能大于3个字", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is dismissed before the callback runs, so the listener receives a
                    // dialog that is already dismissed.
                    dismiss();
                    mEnsureListener.onInput(InputDialog.this, content);
                }
            }
        });

        mBinding.promptCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Before onCreate the text is only stored and gets applied when the views are built; after
     * that it also updates the visible message directly.
     */
    public void setContent(String content) {
        mContentText = content;
        if (mBinding != null) mBinding.promptContent.setText(mContentText);
    }

    public interface OnEnsureListener {
        void onInput(Dialog dialog, String custName);
    }
}
