/*
 * Turns a text view into a resend button. startCountDown saves the current text, disables the view
 * and starts a 60-second timer whose ticks show the remaining seconds. Both the timer finishing
 * and stopCountDown go through reset, which clears the timer and restores the saved text and
 * enabled state.
 */
package com.evdalix.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evdalix.rsktv.utils.R;

/**
 * 获取短信验证码的倒计时按钮: 60 秒内不可点击并显示剩余秒数, 结束或停止后恢复原来的文字
 */
public class CountDownTextView extends AppCompatTextView {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private CountDownTimer mTimer;
    private CharSequence mNormalText;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        // A second start while counting is ignored, so the saved text stays the original label
        // rather than a countdown string.
        if (mTimer != null) {
            return;
        }
        mNormalText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows 60 and the last one 1.
                setText(getResources().getString(R.string.widgets_count_down, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            reset();
        }
    }

    private void reset() {
        // Clearing the timer first lets startCountDown run again later.
        mTimer = null;
        setText(mNormalText);
        setEnabled(true);
    }
}
