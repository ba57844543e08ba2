/*
 * Dialog fragment that turns a parcelable set of texts and flags into an AlertDialog, with hooks
 * that subclasses override for title, content, window size, background and animation. Builder
 * stores the texts and flags in a BaseDialogParams under the "dialogParams" argument key and hands
 * the click, dismiss and cancel listeners to the instance directly. onCreate reads the params
 * back, onCreateDialog builds the dialog from them, and onStart applies the resize and animation
 * hooks. Params live in the arguments and so survive fragment recreation, while listeners live
 * only in fields and are cleared in onDetach.
 */
package com.evdalix.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.evdalix.rsktv.utils.R;

/**
 * @describe fragment dialog
 */

public class BaseDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = "BaseDialogFragment";

    /**
     * Null when the fragment has no arguments; onCreateDialog then falls back to the superclass
     * dialog.
     */
    private BaseDialogParams mParams;


    private OnDismissListener mDismissListener;

    private OnCancelListener mCancelListener;

    private OnClickListener mPositiveListener;

    private OnClickListener mNegativeListener;

    private OnClickListener mNeutralListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builder.build() fills the arguments, and this key must match the one used there.
        if (getArguments() != null) {
            mParams = getArguments().getParcelable("dialogParams");
        }
    }

    /**
     * Build an AlertDialog from the dialog params; without params
     * the default dialog is returned.
     *
     * @param savedInstanceState input bundle
     * @return {@link AlertDialog} instance, or the default dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All three are needed: the params for the content, the context for the builder, and the
        // activity for its layout inflater.
        if (mParams != null && getContext() != null && getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);

            LayoutInflater inflater = getActivity().getLayoutInflater();

            if (!TextUtils.isEmpty(mParams.title)) {
                builder.setTitle(mParams.title);
            }
            // A positive layout id from a subclass inflates a custom title view and passes it to
            // bindTitleView before the dialog is created.
            if (getCustomTitleId() > 0) {
                View titleView = inflater.inflate(getCustomTitleId(), null);
                builder.setCustomTitle(titleView);
                bindTitleView(titleView);
            }
            if (!TextUtils.isEmpty(mParams.message)) {
                builder.setMessage(mParams.message);
            }
            // Each button is added only when its text is non-empty, and its click is forwarded
            // with this fragment and the button's which value; a button with text but no listener
            // still appears and closes the dialog.
            if (!TextUtils.isEmpty(mParams.positiveText)) {
                builder.setPositiveButton(mParams.positiveText, (dialog, which) -> {
                    if (mPositiveListener != null) {
                        mPositiveListener.onClick(BaseDialogFragment.this, which);
                    }
                });
            }
            if (!TextUtils.isEmpty(mParams.negativeText)) {
                builder.setNegativeButton(mParams.negativeText, (dialog, which) -> {
                    if (mNegativeListener != null) {
                        mNegativeListener.onClick(BaseDialogFragment.this, which);
                    }
                });
            }
            if (!TextUtils.isEmpty(mParams.neutralText)) {
                builder.setNeutralButton(mParams.neutralText, (dialog, which) -> {
                    if (mNeutralListener != null) {
                        mNeutralListener.onClick(BaseDialogFragment.this, which);
                    }
                });
            }
            // Content follows the same rule as the custom title: a layout id above 0 enables it,
            // and bindContentView receives the inflated view.
            if (getContentLayoutId() > 0) {
                View contentView = inflater.inflate(getContentLayoutId(), null);
                builder.setView(contentView);
                bindContentView(contentView);
            }
            AlertDialog dialog = builder.create();
            // Subclasses return false from isTitleVisible to drop the window's title area.
            if (!isTitleVisible()) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            // Back-press cancel is set through the fragment, while touch-outside cancel is set on
            // the dialog itself.
            setCancelable(mParams.cancelable);
            dialog.setCanceledOnTouchOutside(mParams.cancelableOnTouchOutside);
            dialog.setOnDismissListener(di -> {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(BaseDialogFragment.this);
                }
            });
            dialog.setOnCancelListener(di -> {
                if (mCancelListener != null) {
                    mCancelListener.onCancel(BaseDialogFragment.this);
                }
            });
            // onDialogShow runs when the dialog is actually displayed, which happens after this
            // method returns.
            dialog.setOnShowListener(di -> {
                onDialogShow();
            });
            // The window hook runs before the dialog is returned, so a subclass can change the
            // background before the dialog appears.
            setWindowBackground(dialog.getWindow());
            return dialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * The default hooks keep the title and leave the window, title and content untouched; a layout
     * id of 0 means no custom view.
     */
    protected boolean isTitleVisible() {
        return true;
    }

    protected void setWindowBackground(Window window) {
    }

    protected void onDialogShow() {

    }


    protected int getCustomTitleId() {
        return 0;
    }

    protected void bindTitleView(View titleView) {
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected void bindContentView(View contentView) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both hooks run on every start, so an animation from customAnim plays again each time the
        // fragment starts.
        if (getDialog() != null && getDialog().getWindow() != null) {
            resizeDialog(getDialog().getWindow());
            customAnim(getDialog().getWindow().getDecorView());
        }
    }

    protected void resizeDialog(Window window) {

    }

    protected void customAnim(View decorView) {

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Listeners receive the fragment rather than the DialogInterface.
        if (mDismissListener != null) {
            mDismissListener.onDismiss(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(this);
        }
    }


    @Override
    public void onDetach() {
        // Dropping the listeners stops a detached fragment from holding the caller's objects, so a
        // fragment that is attached again needs its listeners set anew.
        mCancelListener = null;
        mDismissListener = null;
        mNeutralListener = null;
        mNegativeListener = null;
        mPositiveListener = null;
        super.onDetach();
    }

    /**
     * Default tag used by show(activity); subclasses override it to get their own tag.
     */
    public String getTagName() {
        return TAG;
    }

    public void show(FragmentActivity activity) {
        show(activity, getTagName());
    }

    public void show(FragmentActivity activity, String tag) {
        // Showing after the activity has saved its state makes the fragment manager throw; the
        // exception is printed and the dialog is not shown.
        try {
            super.show(activity.getSupportFragmentManager(), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        try {
            // Allowing state loss lets dismiss work after state is saved, and any remaining
            // exception is printed and ignored.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public void setPositiveListener(OnClickListener positiveListener) {
        this.mPositiveListener = positiveListener;
    }

    public void setNegativeListener(OnClickListener negativeListener) {
        this.mNegativeListener = negativeListener;
    }

    public void setNeutralListener(OnClickListener mNeutralListener) {
        this.mNeutralListener = mNeutralListener;
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialogFragment fragment);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialogFragment fragment);
    }

    public interface OnClickListener {
        void onClick(BaseDialogFragment fragment, int which);
    }

    /**
     * T is the concrete builder type, so chained setters keep returning the subclass builder; D is
     * the fragment type that build() returns.
     */
    public static class Builder<T extends Builder, D extends BaseDialogFragment> {
        protected Context context;
        private BaseDialogParams params;

        private OnDismissListener dismissListener;

        private OnCancelListener cancelListener;

        private OnClickListener positiveListener;

        private OnClickListener negativeListener;

        private OnClickListener neutralListener;


        /**
         * New params start with both cancel flags true and all texts null.
         */
        public Builder(Context context) {
            this.context = context;
            params = new BaseDialogParams();
        }

        /**
         * Resource-id overloads resolve the string through the builder's context and delegate to
         * the String versions.
         */
        public T setTitle(@StringRes int resId) {
            return setTitle(context.getString(resId));
        }

        public T setTitle(String title) {
            this.params.title = title;
            return (T) this;
        }

        public T setMessage(@StringRes int resId) {
            return setMessage(context.getString(resId));
        }

        public T setMessage(String message) {
            this.params.message = message;
            return (T) this;
        }

        public T setPositiveButton(@StringRes int resId, OnClickListener listener) {
            return setPositiveButton(context.getString(resId), listener);
        }

        public T setPositiveButton(String text, OnClickListener listener) {
            this.params.positiveText = text;
            this.positiveListener = listener;
            return (T) this;
        }

        public T setNegativeButton(@StringRes int resId, OnClickListener listener) {
            return setNegativeButton(context.getString(resId), listener);
        }

        public T setNegativeButton(String text, OnClickListener listener) {
            this.params.negativeText = text;
            this.negativeListener = listener;
            return (T) this;
        }

        public T setNeutralButton(@StringRes int resId, OnClickListener listener) {
            return setNeutralButton(context.getString(resId), listener);
        }

        public T setNeutralButton(String text, OnClickListener listener) {
            this.params.neutralText = text;
            this.neutralListener = listener;
            return (T) this;
        }

        public T setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return (T) this;
        }

        public T setCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return (T) this;
        }

        public T setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;
            return (T) this;
        }

        public T setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.params.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return (T) this;
        }

        public D build() {
            // createDialog is the subclass hook for the concrete fragment; any arguments it
            // already set are kept and the params are added to them.
            BaseDialogFragment instance = createDialog();
            Bundle args = instance.getArguments();
            if (null == args) {
                args = new Bundle();
            }
            args.putParcelable("dialogParams", this.params);
            instance.setArguments(args);

            // Listeners are not part of the arguments bundle, so they are set on the instance
            // directly.
            instance.setCancelListener(this.cancelListener);
            instance.setDismissListener(this.dismissListener);
            instance.setNegativeListener(this.negativeListener);
            instance.setNeutralListener(this.neutralListener);
            instance.setPositiveListener(this.positiveListener);
            return (D) instance;
        }


        protected BaseDialogFragment createDialog() {
            return new BaseDialogFragment();
        }
    }

}
