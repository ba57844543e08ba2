/*
 * Abstract activity that places each screen's content under a shared title bar with a back icon, a
 * title and a right-side action. It supplies the title-bar layout to Base2Activity; its initView
 * inflates the subclass layout from getContentLayoutResId into the root LinearLayout, looks up the
 * bar views, wires their clicks to onBarLeftClick and onBarRightClick, and then calls
 * initContentView. The bar setters only work after initView has run, since the view fields are
 * null until then.
 */
package com.evdalix.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.ViewUtil;

public abstract class TitleActivity extends Base2Activity {

    /**
     * Root container from the title-bar layout; subclass content is appended after the bar views
     * it already holds.
     */
    protected LinearLayout rootLayout;
    /**
     * Stays null when getContentLayoutResId returns 0.
     */
    protected View contentView;

    protected TextView titleTv;
    protected ImageView leftIv;
    protected TextView rightTv;
    protected RelativeLayout layout_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_titlebar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.layout_root);

        int contentLayoutResId = getContentLayoutResId();
        if (contentLayoutResId != 0) {
            // Passing the root as parent while attachToRoot is false gives the content
            // LinearLayout params; addView then appends it after the existing children.
            contentView = getLayoutInflater().inflate(contentLayoutResId, rootLayout, false);
            rootLayout.addView(contentView);
        }

        titleTv = ViewUtil.findView(rootLayout, R.id.tv_bar_title);
        leftIv = ViewUtil.findView(rootLayout, R.id.iv_bar_left_icon);
        rightTv = ViewUtil.findView(rootLayout, R.id.tv_bar_right_text);
        layout_title = ViewUtil.findView(rootLayout, R.id.layout_title);

        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarLeftClick(v);
            }
        });

        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarRightClick(v);
            }
        });
        // Called last, so subclasses find the bar fields and contentView already set.
        initContentView(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getContentLayoutResId();

    protected abstract void initContentView(Bundle savedInstanceState);

    @SuppressLint("ResourceType")
    public void setBarLeftIcon(@IdRes int res) {
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(res);
    }

    public void setBarVisible(boolean visable) {
        // GONE frees the bar's space so the content moves up, while the left and right setters use
        // INVISIBLE, which keeps their space.
        layout_title.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    public void setBarLeftVisible(boolean visable) {
        leftIv.setVisibility(visable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only visibility and text change; a drawable set by the other overload stays in place.
     */
    public void setBarRight(boolean visible, String text) {
        rightTv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rightTv.setText(text);
    }

    /**
     * Clears the text and shows the drawable at the start of the text view instead.
     */
    public void setBarRight(boolean visible, @DrawableRes int res) {
        rightTv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rightTv.setText("");
        rightTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
    }

    public void setBarTitle(String titleStr) {
        titleTv.setText(titleStr);
    }

    public void onBarLeftClick(View v) {
        // Default back behaviour closes this activity.
        finish();
    }

    public void onBarRightClick(View v) {

    }

    /**
     * Lets code trigger the right-side action without a view, passing rightTv as the source.
     */
    public void onBarRightClick() {
        onBarRightClick(rightTv);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public View getContentView() {
        return contentView;
    }

}
