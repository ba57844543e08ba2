/*
 * Adapts a View click into a call on a Listener, passing along a fixed integer source id and the
 * clicked view, so one Listener can serve many views and tell them apart by id.
 */
package com.evdalix.rsktv.utils.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final int mSourceId;
    final com.evdalix.rsktv.utils.generated.callback.OnClickListener.Listener mListener;

    public OnClickListener(com.evdalix.rsktv.utils.generated.callback.OnClickListener.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int mSourceId, View view);
    }
}
