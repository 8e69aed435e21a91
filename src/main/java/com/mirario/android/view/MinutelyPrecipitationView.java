/*
 * Draws a chart of 60 one-minute precipitation values: three dashed grid rows with value labels, a
 * baseline axis, one gradient bar per nonzero minute, and a now label with minute labels and ticks
 * every ten minutes. setPrecipitation picks a chart top from fixed thresholds, stores the list and
 * the pixels-per-unit scale, then invalidates. onSizeChanged sets all geometry and recomputes that
 * scale with the current top. onDraw reads the label from setNow and the list from
 * setPrecipitation, and it indexes the list from 0 to 59.
 */
package com.mirario.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.mirario.android.R;

import java.util.Collections;
import java.util.List;

/**
 * Represents a bar chart of upcoming minutes, showing precipitation power.
 */

public class MinutelyPrecipitationView extends View {

    private Paint gridPaint;
    private Paint barPaint;
    private Paint labelPaint;
    private Paint valuePaint;
    private List<Double> precipitation;
    private String nowLabel;
    private String minuteLabelFormat;
    private float topY;
    private float bottomY;
    /**
     * Pixels per value unit: a 300 px chart with a top of 15 gives 20 px per unit.
     */
    private float valueScale;
    private float scale;
    private float leftX;
    private float rightX;
    private float rowSpacing;
    /**
     * Horizontal distance between neighbouring minute bars.
     */
    private float stepX;
    private float centerY;
    /**
     * The chart top. It stays 0 until setPrecipitation runs.
     */
    private int maxValue;
    private Paint axisPaint;

    private static final int[] gradientColorIds = { R.color.primaryLeafyGreenColor, R.color.primaryCyanColor };
    /**
     * These are the possible chart tops. Any maximum of 90 or more falls back to the largest, so
     * only such bars can exceed the chart.
     */
    private static final int[] scaleThresholds = { 3, 15, 30, 60, 90 };

    public MinutelyPrecipitationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void initPaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(0x4DFFFFFF);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(0x4DFFFFFF);
        axisPaint.setStyle(Paint.Style.STROKE);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        final Typeface poppinsBold = ResourcesCompat.getFont(getContext(), R.font.poppins_bold);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(poppinsBold);
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.lightestOpaqueColor));
        labelPaint.setTextAlign(Paint.Align.LEFT);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTypeface(poppinsBold);
        valuePaint.setColor(0x40FFFFFF);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        minuteLabelFormat = getContext().getString(R.string.minute_label_format);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Rows 0 to 2 sit at the top and at one and two thirds down. Their labels use integer
        // division, so a top of 15 reads 15, 10, 5 and a top of 3 reads 3, 2, 1. The axis below
        // stands for the baseline.
        for (int i = 0; i < 3; i ++) {
            canvas.drawLine(leftX, topY + i * rowSpacing, rightX, topY + i * rowSpacing, gridPaint);
            // Labels are centered one text size left of the chart; adding textSize/2.75 lowers the
            // baseline so the digits sit about level with the row.
            canvas.drawText(String.valueOf(maxValue / 3 * (3 - i)),
                    leftX - valuePaint.getTextSize(),
                    topY + i * rowSpacing + valuePaint.getTextSize() / 2.75f, valuePaint);
        }
        canvas.drawLine(leftX - barPaint.getStrokeWidth() / 2,
                bottomY,
                rightX + barPaint.getStrokeWidth() / 2,
                bottomY, axisPaint);
        if (precipitation != null) {
            for (int i = 0; i < 60; i ++) {
                // Minutes with a value of 0 draw nothing, so dry minutes leave no mark.
                if (precipitation.get(i) != 0) {
                    // Each bar starts just above the axis and grid strokes and rises by value ×
                    // valueScale, so a value equal to the top reaches topY.
                    canvas.drawLine(leftX + stepX * i, bottomY - gridPaint.getStrokeWidth() / 2 -
                                    axisPaint.getStrokeWidth(),
                            leftX + stepX * i, (float) (this.bottomY - valueScale * precipitation.get(i) - axisPaint.getStrokeWidth()),
                            barPaint);
                }
            }
        }
        // Labels sit at 47% of the height below the center, under the axis at 30%.
        canvas.drawText(nowLabel, leftX, centerY + getHeight() * 0.47f, labelPaint);
        // Minute labels and ticks go at every tenth bar from 10 to 50; minute 0 carries the now
        // label instead.
        for (int i = 1; i < 6; i ++) {
            final String minuteText = String.format(minuteLabelFormat, i * 10);
            canvas.drawText(minuteText, leftX + stepX * i * 10,
                    centerY + getHeight() * 0.47f, labelPaint);
            canvas.drawLine(leftX + stepX * i * 10, bottomY + axisPaint.getStrokeWidth() / 2,
                    leftX + stepX * i * 10,
                    bottomY + axisPaint.getStrokeWidth() * 3,
                    axisPaint);
        }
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
        final float centerX = width / 2f;
        this.centerY = height / 2f;
        // All strokes follow the width: bars are 0.7% of it and grid and axis half that.
        final float lineWidth = width * 0.007f;
        gridPaint.setStrokeWidth(lineWidth * 0.5f);
        axisPaint.setStrokeWidth(lineWidth * 0.5f);
        barPaint.setStrokeWidth(lineWidth);
        labelPaint.setTextSize(scale * 150);
        valuePaint.setTextSize(scale * 115);

        // With a height of 400, topY is 20 and bottomY is 320, a 300 px chart.
        this.topY = centerY - (height * 0.45f);
        this.bottomY = centerY + (height * 0.3f);
        // A top of 0 gives an infinite scale; setPrecipitation computes it again with its top.
        this.valueScale = (bottomY - topY) / maxValue;

        leftX = centerX - width * 0.43f;
        rightX = centerX + width * 0.45f;
        // Dividing by 59 puts bar 0 at leftX and bar 59 at rightX.
        stepX = (rightX - leftX) / 59;
        // Short dashes of a quarter line width with gaps of a full line width.
        gridPaint.setPathEffect(new DashPathEffect(new float[] { lineWidth * 0.25f, lineWidth }, 0));
        rowSpacing = (bottomY - topY) / 3;

        // The gradient runs from the bar base up to the chart top, with null positions spacing the
        // two colors evenly; a short bar shows mostly the first color.
        barPaint.setShader(new LinearGradient(centerX, bottomY - gridPaint.getStrokeWidth() / 2 -
                axisPaint.getStrokeWidth(), centerX, topY,
                new int[] { ContextCompat.getColor(getContext(), gradientColorIds[0]),
                        ContextCompat.getColor(getContext(), gradientColorIds[1]) },
                null, Shader.TileMode.CLAMP));
    }

    /**
     * onDraw passes this to drawText on every frame, so it has to be set before the first draw.
     */
    public void setNow(final String now) {
        this.nowLabel = now;
    }

    /**
     * Collections.max throws on an empty list, and onDraw reads the first 60 entries, so the list
     * needs at least 60 values.
     */
    public void setPrecipitation(final List<Double> precipitationData) {
        this.precipitation = precipitationData;
        final double precipitationMax = Collections.max(precipitationData);
        // Smallest threshold above the maximum becomes the chart's top value
        maxValue = scaleThresholds[scaleThresholds.length - 1];
        // The test is strict: a maximum of 12.5 gives 15, exactly 3 also gives 15, and a maximum
        // of 0 gives 3.
        for (int value : scaleThresholds) {
            if (precipitationMax < value) {
                maxValue = value;
                break;
            }
        }
        // If this runs before the first size change, topY and bottomY are still 0, so the scale is
        // 0 until onSizeChanged recomputes it.
        this.valueScale = (bottomY - topY) / maxValue;
        invalidate();
    }

}
