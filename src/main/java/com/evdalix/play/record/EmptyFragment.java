/*
 * Fragment whose view is a bare full-width strip one pixel tall. It serves as a near-invisible
 * page or placeholder where a Fragment is required but no content is shown.
 */
package com.evdalix.play.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evdalix.common.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    public static EmptyFragment getInstance() {
        return new EmptyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View emptyView = new View(getActivity());
        int padding = 1;
        // The value named padding is the height, giving MATCH_PARENT width and a 1 px height
        // inside a FrameLayout parent.
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding));
        return emptyView;
    }
}
