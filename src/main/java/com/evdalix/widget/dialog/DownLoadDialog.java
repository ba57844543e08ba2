/*
 * Shows a non-cancelable, untitled progress dialog whose bar advances from two sources. A
 * self-repeating timer message adds 10 every second, and each EventBus progress event adds its
 * rounded-up value. Both go through the handler on the main thread, which owns the running total.
 * EventBus registration is tied to onStart, and both registration and pending messages are dropped
 * in onStop.
 */
package com.evdalix.widget.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdalix.event.Events;
import com.evdalix.rsktv.utils.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadDialog extends DialogFragment {
    private View view;
    ProgressBar progressBar;
    private TextView msgTv;
    private int progress;

    /**
     * For what 1, the handler adds arg1 from an event. For what 2, it adds 10 and reposts itself
     * after 1000 ms. Without events, the bar therefore gains 10 per second and reaches the max of
     * 300 after 30 ticks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                progress = progress + msg.arg1;
                progressBar.setProgress(progress);
            } else if (msg.what == 2) {
                progress = progress + 10;
                progressBar.setProgress(progress);
                handler.sendEmptyMessageDelayed(2, 1000);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCancelable(false);
        view = inflater.inflate(R.layout.dialog_download_progress,container,false);
        progressBar = view.findViewById(R.id.progressbar);
        msgTv = view.findViewById(R.id.msg_tv);
        progressBar.setMax(300);
        progress = 0;
        handler.sendEmptyMessage(2);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(Events.OnProgressUpdated event) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        // Rounded up, so an event carrying 2.1 adds 3 to the total.
        msg.arg1 = (int) Math.ceil(event.progress);
        handler.sendMessage(msg);
    }
}
