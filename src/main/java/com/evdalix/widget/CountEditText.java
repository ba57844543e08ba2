/*
 * Inflates an edit text and a counter label, and reads android:maxLength and android:hint from the
 * view's attributes. Input is capped with a length filter of that size, and the counter shows
 * current length over the maximum after every edit.
 */
package com.evdalix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalix.rsktv.utils.R;

/**
 * 带字数统计的输入框: 右下角显示 "已输入/最多" (android:maxLength, 默认 100), android:hint 交给输入框
 */
public class CountEditText extends LinearLayout {
    private static final int DEFAULT_MAX_LENGTH = 100;

    private EditText mEditText;
    private TextView mCountTv;
    private int mMaxLength;

    public CountEditText(Context context) {
        this(context, null);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_count_edit_text, this);
        mEditText = findViewById(R.id.et_count_edit_text);
        mCountTv = findViewById(R.id.tv_count_edit_text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountEditText);
        try {
            // A missing maxLength falls back to 100, and the same value feeds both the filter and
            // the counter.
            mMaxLength = a.getInt(R.styleable.CountEditText_android_maxLength, DEFAULT_MAX_LENGTH);
            mEditText.setHint(a.getText(R.styleable.CountEditText_android_hint));
        } finally {
            a.recycle();
        }
        // Replaces any filters from the inflated layout, so this limit is the only one; pasted
        // text longer than the limit is cut to fit.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the final text, so the count matches what is shown; for
                // example, 12 characters with the default limit show 12/100.
                updateCount();
            }
        });
        // Shows the count before the first edit, for example 0/100 for an empty field.
        updateCount();
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    private void updateCount() {
        mCountTv.setText(mEditText.length() + "/" + mMaxLength);
    }
}
