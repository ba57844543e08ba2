/*
 * Draws a bar chart directly on the canvas. The width is split into equal slots: slot 0 holds the
 * y axis, and each later slot holds one bar scaled against the largest number, with its value
 * above and up to two label lines below the x axis. Data and colours are fixed at construction,
 * and the height defaults to 200dp unless the parent constrains it.
 */
package com.evdalix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 按天的柱状图. titles 与 titles2 是每一格下面的两行文字, 第 0 格是纵轴所在的空格;
 * numbers 是第 1 格起每天的柱高; colors 是三个颜色资源 id: 坐标轴, 柱子, 文字.
 */
public class CustomBarChart extends View {
    private static final int DEFAULT_HEIGHT_DP = 200;

    private List<String> mTitles;
    private List<String> mTitles2;
    private List<Integer> mNumbers;
    private int mAxisColor;
    private int mBarColor;
    private int mTextColor;
    private Paint mPaint;

    public CustomBarChart(Context context, List<String> titles, List<String> titles2, List<Integer> numbers, List<Integer> colors) {
        super(context);
        mTitles = titles;
        mTitles2 = titles2;
        mNumbers = numbers;
        mAxisColor = ContextCompat.getColor(context, colors.get(0));
        mBarColor = ContextCompat.getColor(context, colors.get(1));
        mTextColor = ContextCompat.getColor(context, colors.get(2));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize uses 200dp when the parent allows it, otherwise the parent's limit or exact
        // size.
        int height = resolveSize(dp2px(DEFAULT_HEIGHT_DP), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One slot more than the bar count leaves slot 0 for the y axis, and extra titles widen
        // the grid. For example, 7 numbers and 8 titles give 8 slots, 90px each on a 720px content
        // width.
        int slots = Math.max(mTitles.size(), mNumbers.size() + 1);
        float slotWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) slots;
        float lineHeight = mPaint.getFontSpacing();
        // One text line of space above the tallest bar keeps its value label inside the view.
        float top = getPaddingTop() + lineHeight;
        // Two label lines under the x axis.
        float axisY = getHeight() - getPaddingBottom() - 2 * lineHeight - dp2px(4);
        float axisX = getPaddingLeft() + slotWidth / 2;

        mPaint.setColor(mAxisColor);
        mPaint.setStrokeWidth(dp2px(1));
        canvas.drawLine(axisX, top, axisX, axisY, mPaint);
        canvas.drawLine(axisX, axisY, getWidth() - getPaddingRight(), axisY, mPaint);

        // Starting at 1 keeps the scaling below from dividing by zero when the list is empty or
        // every number is 0.
        int max = 1;
        for (Integer number : mNumbers) {
            max = Math.max(max, number);
        }
        for (int i = 0; i < mNumbers.size(); i++) {
            // Bar i sits in slot i+1, so its centre is 1.5 slots from the left. With 90px slots,
            // bar 0 is centred 135px past the padding and is 45px wide (a quarter slot on each
            // side).
            float centerX = getPaddingLeft() + (i + 1.5f) * slotWidth;
            // Height scales linearly from the axis: the largest value reaches top, and half the
            // maximum reaches halfway.
            float barTop = axisY - (axisY - top) * mNumbers.get(i) / max;
            mPaint.setColor(mBarColor);
            canvas.drawRect(centerX - slotWidth / 4, barTop, centerX + slotWidth / 4, axisY, mPaint);
            mPaint.setColor(mTextColor);
            // The baseline is lifted by the descent so the number's lowest strokes sit above the
            // bar's top.
            canvas.drawText(String.valueOf(mNumbers.get(i)), centerX, barTop - mPaint.descent(), mPaint);
        }

        mPaint.setColor(mTextColor);
        for (int i = 0; i < slots; i++) {
            // Labels are centred under every slot, slot 0 included, so titles.get(0) sits under
            // the y axis.
            float centerX = getPaddingLeft() + (i + 0.5f) * slotWidth;
            if (i < mTitles.size()) {
                canvas.drawText(mTitles.get(i), centerX, axisY + lineHeight, mPaint);
            }
            if (i < mTitles2.size()) {
                canvas.drawText(mTitles2.get(i), centerX, axisY + 2 * lineHeight, mPaint);
            }
        }
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
