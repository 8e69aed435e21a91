/*
 * Draws a sun path: a horizon line, an arc over the right half that dips below the horizon at both
 * ends, a glowing sun placed on the arc, and two text lines. The constructor runs setup to build
 * the paints. onSizeChanged derives all geometry from the view size, builds the arc path and, once
 * data has been given, calls setData again. setData formats the labels, places the sun, rebuilds
 * the horizon shader and invalidates, while onDraw only paints the stored state. The sun and the
 * arc use the same anchor points and the same control-point rule, so the sun sits on the drawn
 * path.
 */
package com.mirario.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.mirario.android.DisplaySettings;
import com.mirario.android.R;

public class AstronomyView extends View {

    private Paint curvePaint;
    private Paint horizonPaint;
    private Paint sunPaint;
    private Paint labelPaint;
    private Paint secondLabelPaint;
    /**
     * Two cubic segments through the three anchors, rebuilt by buildCurve on each size change.
     */
    private Path curvePath;
    /**
     * Left end, peak and right end of the arc. They stay null until the first size change, which
     * setData checks for; that size change applies the data kept meanwhile.
     */
    private final CurvePoint[] anchorPoints = new CurvePoint[3];
    /**
     * Shorter side of the view divided by 1100; text sizes and the sun radius are multiples of it.
     */
    private float scale;
    /**
     * Null until setData has run with anchors in place, and onDraw skips the sun while it is.
     */
    private CurvePoint sunPosition;
    private float horizonY;
    private float arcStartX;
    private float rightX;
    private float sunRadius;
    private float leftX;
    private float labelY;
    private float secondLabelY;
    private String firstLabel = "";
    private String secondLabel = "";
    private String firstLabelData;
    private String secondLabelData;
    /**
     * Picks which formatted label goes on the upper row in the larger paint; the other goes on the
     * lower row.
     */
    private boolean showFirstLabel;

    public AstronomyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Each segment's two control points sit at the segment's middle x, one at the start height and
     * one at the end height, so the curve leaves and enters every anchor horizontally and the peak
     * has no kink. With three anchors this gives two segments, rising to the peak and falling
     * back.
     */
    private void buildCurve() {
        this.curvePath = new Path();
        this.curvePath.moveTo(this.anchorPoints[0].xPos, this.anchorPoints[0].yPos);
        for (int i = 1; i < this.anchorPoints.length; i ++) {
            final CurvePoint previous = this.anchorPoints[i - 1];
            final CurvePoint current = this.anchorPoints[i];
            this.curvePath.cubicTo((previous.xPos + current.xPos) / 2, previous.yPos,
                    (previous.xPos + current.xPos) / 2, current.yPos, current.xPos, current.yPos);
        }
    }

    /**
     * Curve shader stops: transparent at both ends and opaque white from 30% to 70% of the arc's
     * width, so the arc fades in and out.
     */
    private static final float[] gradientStops = { 0, 0.3f, 0.7f, 1 };
    private static final int[] gradientColors = { 0x00000000, 0xFFFFFFFF, 0xFFFFFFFF, 0x00000000 };
    /**
     * Sun fill: solid white out to half the radius, a sharp drop at 55%, then a fade to
     * transparent at the edge, which gives a disc with a halo.
     */
    private static final int[] sunGlowColors = { 0xFFFFFFFF, 0x40FFFFFF, 0x00000000 };
    private static final float[] sunGlowStops = { 0.5f, 0.55f, 1 };

    /**
     * Returns the point of the cubic Bézier curve given by the four points at parameter t.
     */
    public static CurvePoint cubicBezier(CurvePoint point1, CurvePoint point2, CurvePoint point3,
                                         CurvePoint point4, float t) {
        // Bernstein form: the weights (1-t)³, 3t(1-t)², 3t²(1-t) and t³ sum to 1. At t = 0.5 they
        // are 1/8, 3/8, 3/8, 1/8, so endpoints 0 and 8 with both controls at 4 give 4.
        CurvePoint result = new CurvePoint(0, 0);
        result.xPos = (float) (point1.xPos * Math.pow(1 - t, 3)
                + 3 * point2.xPos * t * Math.pow(1 - t, 2)
                + 3 * point3.xPos * (1- t) * Math.pow(t, 2)
                + point4.xPos * Math.pow(t, 3));
        result.yPos = (float) (point1.yPos * Math.pow(1 - t, 3)
                + 3 * point2.yPos * t * Math.pow(1 - t, 2)
                + 3 * point3.yPos * (1- t) * Math.pow(t, 2)
                + point4.yPos * Math.pow(t, 3));
        return result;
    }

    public void setData(boolean showFirstLabel, String firstLabelData, String secondLabelData) {
        // Before the first size change there are no anchors to place the sun on, so the data is
        // only kept until onSizeChanged applies it.
        this.showFirstLabel = showFirstLabel;
        this.firstLabelData = firstLabelData;
        this.secondLabelData = secondLabelData;
        if (anchorPoints[0] == null) {
            return;
        }
        // The resource strings are format strings that take the stored data as their argument.
        firstLabel = String.format(getContext().getString(R.string.weather_detail_sunrise_sunset_label),
                firstLabelData);
        secondLabel = String.format(getContext().getString(R.string.weather_detail_sunrise_sunset_label_2),
                secondLabelData);

        // Each half of the cycle runs along one of the two curve segments
        final float cycle = DisplaySettings.getSunCycleFraction();
        // A cycle fraction of 0.75 picks the second segment (anchors 1 and 2), leaves a relative
        // fraction of 0.25, and doubling gives t = 0.5, the middle of the falling segment. Exactly
        // 0.5 still counts as the first half and gives t = 1, the peak.
        final boolean firstHalf = cycle <= 0.5f;
        final int rangeStart = firstHalf? 0 : 1;
        final int rangeEnd = rangeStart + 1;
        final float relativeFraction = firstHalf? cycle : (cycle - 0.5F);
        // These control points repeat buildCurve's rule for the chosen segment, which is what puts
        // the sun on the drawn path.
        final CurvePoint modifier1 = new CurvePoint(
                (anchorPoints[rangeStart].xPos + anchorPoints[rangeEnd].xPos) / 2,
                anchorPoints[rangeStart].yPos);
        final CurvePoint modifier2 = new CurvePoint((anchorPoints[rangeStart].xPos + anchorPoints[rangeEnd].xPos) / 2,
                anchorPoints[rangeEnd].yPos);
        this.sunPosition = cubicBezier(anchorPoints[rangeStart], modifier1, modifier2,
                anchorPoints[rangeEnd], relativeFraction * 2);

        sunPaint.setShader(new RadialGradient(sunPosition.xPos, sunPosition.yPos, sunRadius, sunGlowColors,
                sunGlowStops, Shader.TileMode.CLAMP));

        final int transparentIntegerColor = 0x20FFFFFF;
        // A blend factor of 0 makes the glow opaque white; 1 or -1 makes it equal to the dim end
        // color, so the horizon looks flat.
        final int colorBlend = ColorUtils.blendARGB(transparentIntegerColor, 0xFFFFFFFF,
                1.0f - (float) Math.abs(DisplaySettings.getBlendFactor()));
        // The brightest stop sits at the sun's x as a fraction of the arc width: a sun at
        // arcStartX gives 0, at rightX gives 1. The line itself starts further left at leftX,
        // where CLAMP keeps the dim end color.
        horizonPaint.setShader(
                new LinearGradient(arcStartX, horizonY,
                        rightX, horizonY,
                        new int[] {
                                transparentIntegerColor,
                                colorBlend,
                                transparentIntegerColor
                        },
                        new float[] {
                                0,
                                (sunPosition.xPos - arcStartX) / (rightX - arcStartX),
                                1
                        }, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.drawLine(leftX, horizonY, rightX, horizonY, horizonPaint);
        canvas.drawPath(curvePath, curvePaint);
        if (sunPosition != null) {
            canvas.drawCircle(sunPosition.xPos, sunPosition.yPos, sunRadius, sunPaint);
        }
        // The two rows swap their texts but keep their paints, so the label chosen by
        // showFirstLabel is always drawn larger and on top.
        canvas.drawText(showFirstLabel? firstLabel : secondLabel, leftX, labelY, labelPaint);
        canvas.drawText(showFirstLabel? secondLabel : firstLabel, leftX, secondLabelY, secondLabelPaint);
    }

    @Override
    protected void onSizeChanged(final int width, final int height, final int oldWidth,
                                 final int oldHeight) {
        // A 1100 × 550 view gives scale 0.5, so the sun radius is 55 and the label text sizes are
        // 100 and 95.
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
        final float centerY = height / 2f;
        // The horizon sits 5% of the height above the vertical center.
        this.horizonY = centerY - height * 0.05f;
        this.horizonPaint.setStrokeWidth(height * 0.03f);
        this.curvePaint.setStrokeWidth(height * 0.04f);
        this.labelPaint.setTextSize(scale * 200);
        this.secondLabelPaint.setTextSize(scale * 190);

        this.leftX = width * 0.04f;
        // The arc starts leftX to the right of the center, so it covers the right half while the
        // horizon and labels start at leftX.
        this.arcStartX = centerX + leftX;
        this.rightX = width - leftX;
        final float arcDepth = height * 0.35f;
        // Canvas y grows downward, so the side anchors lie arcDepth below the horizon and the peak
        // lies arcDepth above it, at three quarters of the width.
        final float sideAnchorY = horizonY + arcDepth;
        this.sunRadius = scale * 110;
        this.labelY = horizonY - height * 0.12f;
        this.secondLabelY = horizonY + height * 0.24f;
        // The fade runs across the arc's own width, not the horizon's, so both arc ends meet the
        // horizon transparent.
        this.curvePaint.setShader(new LinearGradient(this.arcStartX, horizonY,
                this.rightX, horizonY, gradientColors, gradientStops, Shader.TileMode.CLAMP));


        anchorPoints[0] = new CurvePoint(this.arcStartX, sideAnchorY);
        anchorPoints[1] = new CurvePoint(centerX + centerX / 2, horizonY - arcDepth);
        anchorPoints[2] = new CurvePoint(this.rightX, sideAnchorY);

        // The path and curve shader depend on the new size. The sun position and horizon shader
        // are rebuilt from the last data, if any was set.
        buildCurve();
        if (firstLabelData != null) {
            setData(showFirstLabel, firstLabelData, secondLabelData);
        }
    }

    /**
     * Called from the constructor; it only builds paints, while stroke widths, text sizes and
     * shaders come from onSizeChanged and setData.
     */
    public void setup(final Context context) {
        this.horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.horizonPaint.setAlpha(100);
        this.horizonPaint.setColor(0x20FFFFFF);
        this.horizonPaint.setStyle(Paint.Style.STROKE);
        this.horizonPaint.setStrokeCap(Paint.Cap.ROUND);
        this.curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.curvePaint.setAlpha(150);
        this.curvePaint.setStyle(Paint.Style.STROKE);
        this.curvePaint.setStrokeCap(Paint.Cap.ROUND);
        this.sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.sunPaint.setStyle(Paint.Style.FILL);
        final Typeface poppinsBold = ResourcesCompat.getFont(context, R.font.poppins_bold);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setTypeface(poppinsBold);
        this.labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.lightestOpaqueColor));
        this.labelPaint.setTextAlign(Paint.Align.LEFT);
        this.secondLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.secondLabelPaint.setTypeface(poppinsBold);
        this.secondLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.lightOpaqueColor));
        this.secondLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Mutable x/y pair; cubicBezier fills a fresh one in place.
     */
    static class CurvePoint {

        float xPos;
        float yPos;

        CurvePoint(float xPos, float yPos) {
            this.xPos = xPos;
            this.yPos = yPos;
        }

    }

}
