/*
 * Shows a bottom-anchored, full-width comment box that asks for the soft keyboard each time it
 * appears and hands trimmed, non-empty text to a registered OnSendListener. onCreate inflates the
 * layout and wires the send button, show() resizes the window after the base show, and onClick
 * checks the text before calling the listener. The dialog does not dismiss itself after sending.
 */
package com.evdalix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evdalix.rsktv.utils.R;

/**
 * 底部评论输入框
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; when null, a valid send click does nothing beyond the empty-text check.
     */
    private OnSendListener onSendListener;
    private Context mContext;
    private EditText mEdittext;
    private TextView mTvSend;

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public CommentDialog(Context context) {
        super(context, R.style.CommentDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(mContext, R.layout.dialog_comment_edittext, null);
        setCanceledOnTouchOutside(true);
        initView(contentView);
        setContentView(contentView);
        CommentDialog dialog = this;
        // Runs on every show, so the field regains focus and the keyboard is requested each time
        // the dialog reappears; SHOW_IMPLICIT leaves the final choice to the input method.
        setOnShowListener(d -> {
            dialog.mEdittext.setFocusableInTouchMode(true);
            dialog.mEdittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) dialog.mEdittext.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(dialog.mEdittext, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    @Override
    public void show() {
        // Layout is applied after super.show(), which runs onCreate on the first show, so the
        // window and its decor view exist before their attributes are changed.
        super.show();
        setLayout();
    }

    private void initView(View view) {
        mEdittext = view.findViewById(R.id.et_comment);
        mTvSend = view.findViewById(R.id.tv_send);
        mTvSend.setOnClickListener(this);
    }

    private void setLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the content reach both screen edges instead of keeping
        // the theme's inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            // Whitespace-only input trims to an empty string and is rejected with a toast, so the
            // listener only receives text with visible characters.
            String commentContent = mEdittext.getText().toString().trim();
            if (TextUtils.isEmpty(commentContent)) {
                Toast.makeText(getContext(), "请输入评论", Toast.LENGTH_SHORT).show();
                return;
            }
            if (onSendListener != null) {
                // The dialog itself is passed so the listener can dismiss it once the comment is
                // handled.
                onSendListener.sendComment(this, commentContent);
            }
        }
    }

    public interface OnSendListener {
        void sendComment( Dialog dialog, String content);
    }
}
