/*
 * Binds SingCompetitionDetailActivity's views for ButterKnife. The two-argument constructor finds
 * five views in source and stores them in the activity's fields. It also sends clicks on three of
 * those views to target.onViewClicked. unbind later undoes all of this, so it must come after
 * construction and may run only once.
 */
package com.evdalix.rsktv.special.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdalix.rsktv.special.R;
import com.evdalix.widget.TitleBar;

public class SingCompetitionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how unbind knows the bindings
     * are already cleared.
     */
    private SingCompetitionDetailActivity target;

    private View view7f0c005a;
    private View view7f0c00e7;
    private View view7f0c0052;

    @UiThread
    public SingCompetitionDetailActivity_ViewBinding(SingCompetitionDetailActivity target) {
        // Uses the window's decor view as the search root, so each id below is looked up across
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingCompetitionDetailActivity_ViewBinding(final SingCompetitionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        // findRequiredView throws when the id is not in source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.content_join_tv, "field 'contentJoinTv' and method 'onViewClicked'");
        target.contentJoinTv = Utils.castView(view, R.id.content_join_tv, "field 'contentJoinTv'", TextView.class);
        view7f0c005a = view;
        // All three listeners call the same onViewClicked, so the activity tells them apart by the
        // View it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer' and method 'onViewClicked'");
        target.mainContainer = Utils.castView(view, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
        view7f0c00e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.column_detail_toolbar_layout, "field 'columnDetailToolbarLayout' and method 'onViewClicked'");
        target.columnDetailToolbarLayout = Utils.castView(view, R.id.column_detail_toolbar_layout, "field 'columnDetailToolbarLayout'", CollapsingToolbarLayout.class);
        view7f0c0052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingCompetitionDetailActivity target = this.target;
        // Because target is nulled just below, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.contentJoinTv = null;
        target.mainContainer = null;
        target.columnDetailToolbarLayout = null;
        target.img_bg = null;

        // Listeners are removed through the saved view7f0c fields, because the activity's own
        // fields were set to null just above.
        view7f0c005a.setOnClickListener(null);
        view7f0c005a = null;
        view7f0c00e7.setOnClickListener(null);
        view7f0c00e7 = null;
        view7f0c0052.setOnClickListener(null);
        view7f0c0052 = null;
    }
}
