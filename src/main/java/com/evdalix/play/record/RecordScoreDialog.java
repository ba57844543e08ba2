/*
 * Modal dialog shown after a recording that displays the score and asks the server how that score
 * ranks nationally, showing the result as a percentage. It hands control back through
 * OnEnsureListener when the user closes or confirms. The compare request is tied to the window: it
 * starts in onCreate, is cancelled on detach, and restarts on a later attach.
 */
package com.evdalix.play.record;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.evdalix.common.net.RetroAdapter;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.DialogRecordScoreBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecordScoreDialog extends Dialog {
    private OnEnsureListener ensureListener;
    private int mScore;
    private DialogRecordScoreBinding mScoreBinding;
    private Disposable mCompareDisposable;

    public void setEnsureListener(OnEnsureListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    /**
     * Creates the dialog, sets the listener and shows it in one call, so the buttons have a
     * listener as soon as the dialog is visible.
     */
    public static RecordScoreDialog show(Context context, int score, OnEnsureListener ensureListener) {
        RecordScoreDialog dialog = new RecordScoreDialog(context, score);
        dialog.setEnsureListener(ensureListener);
        dialog.show();
        return dialog;
    }

    public RecordScoreDialog(@NonNull Context context, int score) {
        super(context, R.style.NoFrameDialog);
        mScore = score;
        // Not cancelable, so the back key and outside taps do not dismiss it. Only onEnsureClicked
        // closes it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScoreBinding = DialogRecordScoreBinding.inflate(LayoutInflater.from(getContext()));
        mScoreBinding.setPresenter(this);
        compareScore(mScore);
        mScoreBinding.score.setText("" + mScore);
        setContentView(mScoreBinding.getRoot());
    }

    /**
     * 回调点击下一步
     */
    public void onCloseClicked() {
        onEnsureClicked();
    }

    public void onEnsureClicked() {
        // With no listener the button does nothing and the dialog stays open. With a listener, the
        // dialog is dismissed before the listener runs.
        if (null != ensureListener) {
            dismiss();
            ensureListener.ensure(this);
        }
    }

    private void compareScore(int score) {
        PlayApiService playApiService = RetroAdapter.createService(PlayApiService.class);
        mCompareDisposable = playApiService.getCompareScore(score).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // For example, data "85" shows 击败了全国85%的人！. Empty data, or an error that is only
            // printed, leaves the ranking text as laid out.
            if (!TextUtils.isEmpty(response.getData())) {
                mScoreBinding.ranking.setText("击败了全国" + response.getData() + "%的人！");
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onCreate has already started the request on the first show, so this only restarts it
        // after a detach has disposed and cleared mCompareDisposable.
        if (mScoreBinding != null && mCompareDisposable == null) {
            compareScore(mScore);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (mCompareDisposable != null && !mCompareDisposable.isDisposed()) {
            mCompareDisposable.dispose();
            // Clearing the field tells onAttachedToWindow that a new request is needed.
            mCompareDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    //点击事件接口
    public interface OnEnsureListener {
        void ensure(Dialog dialog);
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show so they apply to the shown window. The
        // dialog is centered at full width and content height, with decor padding removed so the
        // content reaches the screen edges.
        setLayout();
    }

    private void setLayout() {
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //填充整个背景
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setAttributes(layoutParams);
    }

}
