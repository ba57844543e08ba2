/*
 * Shows a dialog that counts down from the number of seconds given to the constructor, displays
 * the remaining value once per second, then dismisses itself and notifies an optional listener.
 * The countdown starts only when the dialog is shown. It runs as an RxJava interval whose ticks
 * are delivered on the main thread. The interval is disposed when the count finishes or when the
 * dialog stops.
 */
package com.evdalix.play.record;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evdalix.core.logger.Logger;
import com.evdalix.play.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RecordTimerDialog extends Dialog {
    /**
     * Seconds left to display; each tick decrements it, and reaching -1 ends the countdown.
     */
    private int mCount = 0;
    private Disposable disposable;
    private Context mContext;

    public interface OnFinishListener {
        void onFinish(Dialog dialog);
    }

    private OnFinishListener onListener;

    private TextView showTv;

    public void setOnListener(OnFinishListener onListener) {
        this.onListener = onListener;
    }


    /**
     * For second = 3, successive ticks show 3, 2, 1 and 0, and the fifth tick, about four seconds
     * after showing, finishes.
     */
    public RecordTimerDialog(@NonNull Context context, int second) {
        super(context, R.style.NoFrameDialog);
        mContext = context;
        mCount = second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured so the tick lambda can dismiss this dialog and pass it to the listener as a
        // Dialog rather than a DialogInterface.
        Dialog dialog = this;
        View view = View.inflate(mContext,
                R.layout.dialog_timer_down, null);
        // Neither outside touches nor the back key can close the dialog, so only the countdown
        // ends it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        showTv = view.findViewById(R.id.msg);

        setContentView(view);

        setOnShowListener(dialogInterface -> {
            // An initial delay of 0 makes the first number appear as soon as the dialog shows;
            // observing on the main thread lets the tick update the TextView.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        Logger.d("dialog", "subscribe: =" + mCount);

                        if (mCount == -1) {

                            // Disposing before dismissing stops further ticks before dismissal
                            // leads to onStop.
                            disposable.dispose();
                            dialog.dismiss();

                            if (onListener != null) {
                                onListener.onFinish(dialog);
                            }
                        } else {
                            showTv.setText(mCount + "");
                        }
                        mCount--;

                    });
        });
    }

    // 对话框停止时结束倒计时
    @Override
    protected void onStop() {
        super.onStop();
        // Disposes only while the interval is still live; after a normal finish the tick has
        // already disposed it.
        if(!disposable.isDisposed()){
            disposable.dispose();
        }
    }

}
