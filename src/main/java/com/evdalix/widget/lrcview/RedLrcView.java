/*
 * Draws one line of text centred in the view and split at a progress fraction: the left part is in
 * the change colour and the rest in the origin colour. It does this by drawing the same text
 * twice, each time clipped to a different rectangle. loadLrcString fills a list of LrcBean entries
 * that have start and end times. updateProgress or seekTo takes a time, picks the entry whose open
 * interval holds it, and sets progress to the elapsed share of that entry. The current entry is
 * cached in mShowLrc and is looked up again only when the time leaves its interval.
 */
package com.evdalix.widget.lrcview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class RedLrcView extends View {
    private static final String KEY_STATE_PROGRESS = "key_progress";
    private static final String KEY_DEFAULT_STATE = "key_default_state";

    private String mText = "";

    private Paint mPaint;

    /**
     * Field initializers run after the View super constructor, so getResources() inside dp2px
     * already works here.
     */
    private int mTextSize = dp2px(20);

    /**
     * The fraction of the text width painted in the change colour. updateProgress keeps it within
     * 0..1, but setProgress stores any value as given.
     */
    private float mProgress;

    private int mTextWidth;
    /**
     * The x where the text starts so that it is centred. It goes negative when the text is wider
     * than the view.
     */
    private int mTextStartX;

    private int mTextOriginColor = Color.BLACK;
    private int mTextChangeColor = Color.RED;

    private boolean debug = false;
    private List<LrcBean> lrcList;
    //当前在播放的 歌词
    private LrcBean mShowLrc;

    public RedLrcView(Context context) {
        this(context, null);
    }

    public RedLrcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (TextUtils.isEmpty(mText)) {
            mText = " ";
        }
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureText();
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        // Centring example: a view 300 wide with text 100 wide gives 150 - 50 = 100.
        mTextStartX = getMeasuredWidth() / 2 - mTextWidth / 2;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // The ascent is negative, so descent minus ascent is the full font height, rounded
                // up so glyphs are not cut off.
                result = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(mPaint.descent() - mPaint.ascent());
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }

        // Under AT_MOST the wanted size is capped at the parent's limit.
        return mode == MeasureSpec.AT_MOST ? Math.min(result, size) : result;
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = getPaddingLeft() + getPaddingRight() + mTextWidth;
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }

        return mode == MeasureSpec.AT_MOST ? Math.min(result, size) : result;
    }

    private void measureText() {
        mTextWidth = (int) mPaint.measureText(mText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Measured again on every draw because updateProgress changes mText without requesting
        // layout, so the width from onMeasure can be stale.
        mTextWidth= (int) mPaint.measureText(mText);
        mTextStartX = getMeasuredWidth() / 2 - mTextWidth / 2;
        drawChangeLeft(canvas);
        drawOriginLeft(canvas);
    }


    private void drawChangeLeft(Canvas canvas) {
        // Split point example: start 100, width 200 and progress 0.25 give a right edge of 100 +
        // 50 = 150.
        drawText_h(canvas
                , mTextChangeColor
                , mTextStartX
                , (int) (
                        mTextStartX
                        + mProgress * mTextWidth
        ));


    }

    private void drawOriginLeft(Canvas canvas) {
        // This uses the same split expression as drawChangeLeft, so the two clip rectangles meet
        // exactly with no gap or overlap.
        int left = (int) (
                mTextStartX
                + mProgress * mTextWidth
        );
        drawText_h(canvas
                , mTextOriginColor
                , left
                , mTextStartX + mTextWidth
        );
    }

    //根据坐标，绘制矩形范围，和字体
    @SuppressLint("WrongConstant")
    private void drawText_h(Canvas canvas, int color, int left, int right) {

        // The text is always drawn at mTextStartX in full. Only the clip between left and right
        // decides which part shows in this colour, and save/restore stops one clip from narrowing
        // the next call.
        mPaint.setColor(color);
        if (debug) {
            //debug绘制四方形范围，
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, 0, right, getMeasuredHeight(), mPaint);
        }
        //是色的 需要剪切
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        //根据四个坐标，剪切绘制范围
        canvas.clipRect(left, 0, right, getMeasuredHeight());
        //按照控件高度，绘制出文字的位置， mText:要绘制的字体
        canvas.drawText(mText, mTextStartX
                , getMeasuredHeight() / 2 - (mPaint.descent() + mPaint.ascent()) / 2
                , mPaint);
        //恢复原始限制 剪切之前的
        canvas.restore();


    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * 进度条 控件 使用
     *
     * @param time
     */
    public void updateProgress(int time) {
        // A new lookup happens when there is no cached entry or the time is outside the open
        // interval (start, end). A time equal to either bound also triggers one.
        if (mShowLrc == null ||
                mShowLrc.getStart()>=time || mShowLrc.getEnd()<=time) {

            mShowLrc = findText(time);
            mText = mShowLrc.getLrc();
            if (TextUtils.isEmpty(mText)) {
                mText = " ";
            }
        }
        // A zero-length entry, such as the placeholder from findText with start = end = 0, gets
        // progress 0 instead of a division by zero.
        if (mShowLrc.getEnd() - mShowLrc.getStart() <= 0) {
            mProgress = 0;
        } else {
            // Example: start 1000, end 3000 and time 1500 give 500 / 2000 = 0.25.
            mProgress = (time - mShowLrc.getStart()) * 1.0f / (mShowLrc.getEnd() - mShowLrc.getStart());

        }
        // Clamping matters when the cached entry holds the time only loosely or findText returned
        // the placeholder.
        if (mProgress < 0) {
            mProgress = 0;
        } else if (mProgress > 1.0f) {
            mProgress = 1.0f;
        }
        invalidate();
    }

    public int getTextSize() {
        return mTextSize;
    }

    /**
     * The size is in raw pixels. requestLayout is needed because the measured width and height
     * depend on the text size.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextSizeDp(int dp) {
        mTextSize = dp2px(dp);
        mPaint.setTextSize(mTextSize);
        requestLayout();
        invalidate();
    }

    /**
     * The next updateProgress that switches to a different entry replaces this text.
     */
    public void setText(String text) {
        mText = text;
        requestLayout();
        invalidate();
    }

    /**
     * No invalidate is called, so the new colour shows on the next redraw.
     */
    public void setTextOriginColor(@ColorInt int color) {
        mTextOriginColor = color;
    }

    public void setTextChangeColor(@ColorInt int color) {
        mTextChangeColor = color;
    }

    /**
     * 拖动进度条
     */
    public void seekTo(int progress) {

        updateProgress(progress);
    }

    /**
     * dp->px
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // 储存状态
        Bundle bundle = new Bundle();
        // Only progress is saved; text, lyric list and cached entry are not.
        bundle.putFloat(KEY_STATE_PROGRESS, mProgress);
        bundle.putParcelable(KEY_DEFAULT_STATE, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // 恢复状态
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // After a restore, the next updateProgress recomputes progress from the time anyway.
            mProgress = bundle.getFloat(KEY_STATE_PROGRESS);
            super.onRestoreInstanceState(bundle.getParcelable(KEY_DEFAULT_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    public void loadLrcString(String lrc) {
        // The current line is dropped, so the next update looks the time up in the new lyric.
        lrcList = LrcUtil.parseStr2List(lrc);
        mShowLrc = null;
    }

    /**
     * A linear scan that returns the first entry strictly containing the time. If nothing matches,
     * it returns a fresh placeholder with a single space and zero start and end, so callers never
     * get null.
     */
    private LrcBean findText(int progress) {
        LrcBean l=new LrcBean();
        l.setEnd(0);
        l.setStart(0);
        l.setLrc(" ");
        if (lrcList == null || lrcList.isEmpty()) {
            return l;
        }
        for (int i = 0; i < lrcList.size(); i++) {
            LrcBean bean = lrcList.get(i);
            // A time exactly at an entry's start or end does not match it, so such a time falls
            // through to the placeholder.
            if (bean.getStart() < progress && bean.getEnd() > progress) {
                return bean;
            }
        }

        return l;
    }

}
