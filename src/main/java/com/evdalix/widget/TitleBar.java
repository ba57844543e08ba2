/*
 * Inflates a fixed layout, keeps references to the left image button, the title and two right text
 * buttons, and exposes a setter for each. Visibility follows content: the left button shows by
 * whether it has an icon, and the right buttons show through updateBtnVisibility after each icon
 * or text change. The bar also takes a minimum height from resources and a red background unless
 * one was already set.
 */
package com.evdalix.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdalix.rsktv.utils.R;

/**
 * 标题栏: 左边一个图标按钮, 居中标题, 右边两个按钮 (图标和/或文字). 按钮在设置图标或文字之前不显示
 * (左边按钮设置点击后也显示, 默认返回图标).
 * 布局中只声明 id, 其余都在代码中设置.
 */
public class TitleBar extends RelativeLayout {
    private ImageView mLeftBtn;
    private TextView mTitleTv;
    private TextView mRightBtn1;
    private TextView mRightBtn2;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        mLeftBtn = findViewById(R.id.iv_title_bar_left);
        mTitleTv = findViewById(R.id.tv_title_bar_title);
        mRightBtn1 = findViewById(R.id.tv_title_bar_right1);
        mRightBtn2 = findViewById(R.id.tv_title_bar_right2);
        // The minimum height keeps the bar's size even when the title is empty and every button is
        // hidden.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.widgets_title_bar_height));
        // A red bar with white text unless the layout gives the bar its own background.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.main_red));
        }
    }

    public void setTitleText(String text) {
        mTitleTv.setText(text);
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    /**
     * A null icon hides the button.
     */
    public void setLeftBtnIcon(Drawable drawable) {
        mLeftBtn.setImageDrawable(drawable);
        mLeftBtn.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * A left button with a click shows, with the back icon unless one is set.
     */
    public void setLeftBtnClick(OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
        // An icon set earlier is kept, and a null listener leaves the icon and visibility as they
        // were.
        if (listener != null && mLeftBtn.getDrawable() == null) {
            setLeftBtnIcon(ContextCompat.getDrawable(getContext(), R.drawable.user_back));
        }
    }

    public void setRightBtn1Icon(Drawable drawable) {
        setBtnIcon(mRightBtn1, drawable);
    }

    public void setRightBtn1Click(OnClickListener listener) {
        // Setting a click does not show the button; it stays hidden until it has an icon or text.
        mRightBtn1.setOnClickListener(listener);
    }

    public void setRightBtn1Text(String text) {
        setBtnText(mRightBtn1, text);
    }

    public void setRightBtn1TextColor(int color) {
        mRightBtn1.setTextColor(color);
    }

    public void setRightBtn2Icon(Drawable drawable) {
        setBtnIcon(mRightBtn2, drawable);
    }

    public void setRightBtn2Click(OnClickListener listener) {
        mRightBtn2.setOnClickListener(listener);
    }

    public void setRightBtn2Text(String text) {
        setBtnText(mRightBtn2, text);
    }

    public void setRightBtn2TextColor(int color) {
        mRightBtn2.setTextColor(color);
    }

    private void setBtnIcon(TextView btn, Drawable drawable) {
        // The icon is drawn at its intrinsic size to the left of any text.
        btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        updateBtnVisibility(btn);
    }

    private void setBtnText(TextView btn, String text) {
        btn.setText(text);
        updateBtnVisibility(btn);
    }

    // A right button shows while it has an icon or a text.
    private void updateBtnVisibility(TextView btn) {
        // A button with only text or only an icon shows. Clearing both, for example
        // setRightBtn1Text(null) after a null icon, hides it.
        boolean empty = TextUtils.isEmpty(btn.getText()) && btn.getCompoundDrawables()[0] == null;
        btn.setVisibility(empty ? GONE : VISIBLE);
    }
}
