/*
 * Draws a vertical gauge: a dim full-height track, a gradient bar from a low to a high value, and
 * a short white crossbar at one value, all on one scale from min to max. setValues stores the
 * numbers and builds the gradient, onSizeChanged turns them into pixel positions and the bar
 * shader, and onDraw only paints those positions. onSizeChanged reads the gradient that setValues
 * built, so setValues has to run before the first size change. Values set later change nothing
 * drawn until the next size change.
 */
package com.mirario.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.weather.TemperatureGradient;

/**
 * Represents a vertical bar which shows a range of values and a marker for one value.
 */

public class BarView extends View {

    private Paint trackPaint;
    private Paint barPaint;
    private Paint indicatorPaint;
    private float scale;
    private float topY;
    private float bottomY;
    private float barTopY;
    private float barBottomY;
    private float indicatorY;
    private float centerX;
    private float indicatorLeftX;
    private float indicatorRightX;
    private int minValue;
    /**
     * Absolute span of min and max in value units, never below 1; every position is divided by it.
     */
    private float valueRange;
    private TemperatureGradient.GradientResult gradientPair;
    private int lowValue;
    private int highValue;
    private int indicatorValue;

    public BarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setValues(final int min, final int max, final int low, final int high, final int indicator) {
        this.minValue = min;
        this.lowValue = low;
        this.highValue = high;
        this.indicatorValue = indicator;
        // min == max takes a range of 1, so that every position sits at the bottom.
        this.valueRange = Math.max(1, Math.abs(min - max));
        this.gradientPair = TemperatureGradient.buildGradient(getContext(), low, high);
    }

    public void initPaints() {
        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackPaint.setColor(0x40000000);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(0xFFFFFFFF);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.drawLine(centerX, topY, centerX, bottomY, trackPaint);
        canvas.drawLine(centerX, barTopY, centerX, barBottomY, barPaint);
        canvas.drawLine(indicatorLeftX, indicatorY, indicatorRightX, indicatorY, indicatorPaint);
    }

    @Override
    protected void onSizeChanged(final int width, final int height, final int oldWidth,
                                 final int oldHeight) {
        if (height > width) {
            final float newScale = width / 1100.0F;
            if (this.scale != newScale) {
                this.scale = newScale;
            }
        } else {
            final float newScale = height / 1100.0F;
            if (this.scale != newScale) {
                this.scale = newScale;
            }
        }
        this.centerX = width / 2f;
        final float centerY = height / 2f;
        final float lineWidth = width * 0.25f;
        trackPaint.setStrokeWidth(lineWidth);
        barPaint.setStrokeWidth(lineWidth);
        indicatorPaint.setStrokeWidth(lineWidth * 0.4f);
        // The track spans 90% of the height around the center; its round caps reach a further half
        // line width beyond topY and bottomY.
        final float trackHeight = height * 0.45f;
        this.topY = centerY - trackHeight;
        this.bottomY = centerY + trackHeight;
        final float verticalSpread = bottomY - topY;
        // The crossbar reaches lineWidth/1.4, about 71% of the line width, to each side of center,
        // so it sticks out past the bar. Half its stroke is taken off each end because the round
        // caps add that much back.
        indicatorLeftX = (centerX - lineWidth / 1.4f)
                + (indicatorPaint.getStrokeWidth() / 2);
        indicatorRightX = (centerX + lineWidth / 1.4f)
                - (indicatorPaint.getStrokeWidth() / 2);
        // A value maps to bottomY minus its share of the range: with min 0, a range of 20 and a
        // 400 px spread, a value of 5 sits 100 px above bottomY.
        barTopY = bottomY - (verticalSpread * (highValue - minValue) / valueRange);
        barBottomY = bottomY - (verticalSpread * (lowValue - minValue) / valueRange);
        indicatorY = bottomY - (verticalSpread * (indicatorValue - minValue) / valueRange);

        // The gradient runs from the bar's low end up to its high end, so the colors built for the
        // low and high values land at their own ends.
        barPaint.setShader(new LinearGradient(centerX, barBottomY, centerX, barTopY,
                gradientPair.colors, gradientPair.positions, Shader.TileMode.CLAMP));
    }

}
