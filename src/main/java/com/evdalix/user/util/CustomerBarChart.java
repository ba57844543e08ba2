/*
 * Bar chart that, during its reveal animation, draws each bar growing up from its bottom edge and
 * writes the bar's value with a "w" suffix just above the bar's current top. It also draws legend
 * labels one font height above the bottom of their legend bounds.
 */
package com.evdalix.user.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;
import org.eazegraph.lib.models.BaseModel;
import org.eazegraph.lib.utils.Utils;

public class CustomerBarChart extends BarChart {

    /**
     * Default constructor
     */
    public CustomerBarChart(Context context) {
        super(context);
        init();
    }

    /**
     * Default constructor
     */
    public CustomerBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Gap in pixels between a bar's top and the baseline of its value text. It is set by a field
     * initializer, so it is ready before init runs in either constructor.
     */
    private int mValueDistance = (int) Utils.dpToPx(3);
    private Paint mValuePaint;

    private void init() {
        // A copy of the legend paint taken at init, so later changes to mLegendPaint are not
        // carried into the value text.
        mValuePaint = new Paint(mLegendPaint);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawBars(Canvas canvas) {

        for (BarModel model : getData()) {
            RectF rect = model.getBarBounds();

            // Draw partial bar in case of an animation.
            mGraphPaint.setColor(model.getColor());
            // Example: a 100px bar with mRevealValue 0.5 is filled from bottom minus 50 to bottom,
            // and its value text sits at bottom minus 50 minus the 3dp gap.
            canvas.drawRect(rect.left, rect.bottom - rect.height() * mRevealValue,
                    rect.right, rect.bottom, mGraphPaint);

            if (mShowValues) {
                // The text is centered on the legend's horizontal center, using the value paint's
                // center alignment.
                canvas.drawText(Utils.getFloatString(model.getValue(), mShowDecimal) + "w", model.getLegendBounds().centerX(),
                        rect.bottom - rect.height() * mRevealValue - mValueDistance, mValuePaint);
            }
        }
    }

    @Override
    protected void onLegendDraw(Canvas canvas) {
        for (BaseModel model : getLegendData()) {
            if (model.canShowLabel()) {
                RectF labelRect = model.getLegendBounds();
                canvas.drawText(model.getLegendLabel(), model.getLegendLabelPosition(), labelRect.bottom - mMaxFontHeight, mLegendPaint);
            }
        }
    }
}
