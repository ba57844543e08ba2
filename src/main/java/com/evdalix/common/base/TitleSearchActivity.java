/*
 * Search variant of the title-bar activity whose bar holds a text field instead of a title. It
 * supplies the search layout, repeats TitleActivity's content inflation, looks up the search field
 * and the left and right bar views, and reports an emptied field through onSearchContentEmpty
 * before handing over to initContentView.
 */
package com.evdalix.common.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.ViewUtil;
import com.evdalix.widget.CleanableEditText;

public abstract class TitleSearchActivity extends TitleActivity {
    /**
     * Assigned in initView; null before that.
     */
    private CleanableEditText searchEdit;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_titlebar_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Replaces rather than extends the parent initView, so titleTv and layout_title are never
        // assigned here and stay null.
        rootLayout = findViewById(R.id.layout_root);

        int contentLayoutResId = getContentLayoutResId();
        if (contentLayoutResId != 0) {
            contentView = getLayoutInflater().inflate(contentLayoutResId, rootLayout, false);
            rootLayout.addView(contentView);
        }

        searchEdit = ViewUtil.findView(rootLayout, R.id.et_bar);

        leftIv = ViewUtil.findView(rootLayout, R.id.iv_bar_left_icon);
        rightTv = ViewUtil.findView(rootLayout, R.id.tv_bar_right_text);

        // 添加搜索内容改变监听事件
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text becomes empty, including when the field is cleared;
                // text made only of spaces has nonzero length and does not trigger it.
                if (s == null || TextUtils.isEmpty(s)) {
                    onSearchContentEmpty();
                }
            }
        });

        leftIv.setOnClickListener(v -> onBarLeftClick(v));

        rightTv.setOnClickListener(v -> onBarRightClick(v));
        initContentView(savedInstanceState);
    }

    protected CleanableEditText getSearchEdit() {
        return searchEdit;
    }

    public String getSearchText() {
        // Trims surrounding whitespace, so "  tea " returns "tea" and all-space input returns an
        // empty string.
        return searchEdit.getText().toString().trim();
    }

    public void setSearchHint(String hint) {
        searchEdit.setHint(hint);
    }

    public void setSearchText(String text) {
        searchEdit.setText(text);
    }

    /**
     * Default does nothing; subclasses override it to react when the field is emptied.
     */
    public void onSearchContentEmpty() {

    }

}
