/*
 * Connects a SpecialDetailFragment to the views of its inflated layout and later releases that
 * connection. The constructor looks up each view under source by its resource id, casts it to the
 * field's declared type and assigns it to the fragment's field. A missing id or a wrong type ends
 * in an exception whose message names the field. Seven of the views also get a debouncing click
 * listener that forwards to the fragment's onViewClicked, and this class keeps those views in its
 * own fields as well. unbind nulls every view field on the fragment and detaches those seven
 * listeners, and it may run only once.
 */
package com.evdalix.rsktv.special.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.evdalix.rsktv.special.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SpecialDetailFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment being bound. It stays set until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    private SpecialDetailFragment target;

    /**
     * These seven fields hold the views that received click listeners, apart from the fragment's
     * own fields, so unbind can still reach them to remove the listeners.
     */
    private View view2131493053;
    private View view2131493125;
    private View view2131492987;
    private View view2131493155;
    private View view2131492991;
    private View view2131493085;
    private View view2131493117;

    @UiThread
    public SpecialDetailFragment_ViewBinding(final SpecialDetailFragment target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split here because the raw view is needed both for the typed field
        // and for the listener. The description string names both the field and the method, so a
        // missing id is reported with both.
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        view2131493053 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches the
        // fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes on the clicked view itself, so one fragment method serves
                // all seven views and can tell them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Views with no listener are looked up and cast in one call and are not kept in this
        // class, because unbind has nothing to detach from them.
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.userIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userIconIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.releaseNumTv = Utils.findRequiredViewAsType(source, R.id.release_num_tv, "field 'releaseNumTv'", TextView.class);
        target.fansTv = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'fansTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.subscribe_tv, "field 'subscribeTv' and method 'onViewClicked'");
        target.subscribeTv = Utils.castView(view, R.id.subscribe_tv, "field 'subscribeTv'", TextView.class);
        view2131493125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.like_tv, "field 'likeTv' and method 'onViewClicked'");
        target.likeTv = Utils.castView(view, R.id.like_tv, "field 'likeTv'", TextView.class);
        view2131492987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.star_tv, "field 'starTv' and method 'onViewClicked'");
        target.starTv = Utils.castView(view, R.id.star_tv, "field 'starTv'", TextView.class);
        view2131493155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
        target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
        view2131492991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
        target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
        view2131493085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", RefreshLayout.class);
        // error_view is stored as a plain View, so no cast is made and any view type under this id
        // is accepted.
        view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view' and method 'onViewClicked'");
        target.error_view = view;
        view2131493117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The video player is bound last and without a listener, and unbind clears it with the
        // other view fields.
        target.jzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayerStandard'", JZVideoPlayerStandard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before anything else, so a second call finds
        // null and throws instead of clearing twice.
        SpecialDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every view field means the fragment no longer holds views from this layout after
        // unbinding.
        target.img = null;
        target.imgPlay = null;
        target.title = null;
        target.timeTv = null;
        target.userIconIv = null;
        target.userNameTv = null;
        target.releaseNumTv = null;
        target.fansTv = null;
        target.subscribeTv = null;
        target.descTv = null;
        target.scrollView = null;
        target.likeTv = null;
        target.starTv = null;
        target.editTv = null;
        target.shareTv = null;
        target.comment_tv = null;
        target.bottomLl = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.error_view = null;
        target.jzVideoPlayerStandard = null;

        // Each listener captured target, so removing it breaks the link from the view back to the
        // fragment. The field holding the view is then cleared too.
        view2131493053.setOnClickListener(null);
        view2131493053 = null;
        view2131493125.setOnClickListener(null);
        view2131493125 = null;
        view2131492987.setOnClickListener(null);
        view2131492987 = null;
        view2131493155.setOnClickListener(null);
        view2131493155 = null;
        view2131492991.setOnClickListener(null);
        view2131492991 = null;
        view2131493085.setOnClickListener(null);
        view2131493085 = null;
        view2131493117.setOnClickListener(null);
        view2131493117 = null;
    }
}
