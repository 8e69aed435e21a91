/*
 * Draws a list of cloud drawables over the content, all moved left by one shared looping animator.
 * setClouds replaces the clouds and builds one tinted, mutated drawable per cloud, keeping both
 * lists index-aligned; setColors retints them in place. The animator runs only while clouds exist.
 * The view size sets a scale under which cloud coordinates treat the shorter side as 1100 units.
 */
package com.mirario.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.res.ResourcesCompat;

import weather.CloudInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The second cloud layer, drawn over the content and tinted with the cloud colour of the sky
 * palette. Each cloud drifts left from its start position, as the background's clouds do.
 */
public class WeatherForegroundView extends View {
    /**
     * Index-aligned with drawables: element i of each describes the same cloud.
     */
    private final List<CloudInfo> clouds = new ArrayList<>();
    private final List<Drawable> drawables = new ArrayList<>();
    /**
     * A single 0-to-1 pass lasting 120000 ms repeats without end, and every frame invalidates the
     * view.
     */
    private final ValueAnimator driftAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * Opaque white until setColors supplies a palette.
     */
    private int tintColor = 0xffffffff;
    /**
     * Zero until the first size change, so before layout clouds get zero width.
     */
    private float scale;

    public WeatherForegroundView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        driftAnimator.setDuration(120000);
        driftAnimator.setInterpolator(new LinearInterpolator());
        driftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        driftAnimator.addUpdateListener(animation -> invalidate());
    }

    public void setColors(final int[] colors) {
        // Takes the fourth palette entry, so the array needs at least four elements.
        tintColor = colors[3];
        for (final Drawable drawable : drawables) {
            drawable.setTint(tintColor);
        }
        invalidate();
    }

    public void setClouds(final List<CloudInfo> newClouds) {
        // List.equals compares element by element; an equal list keeps the current drawables and
        // the drift position.
        if (clouds.equals(newClouds)) {
            return;
        }
        clouds.clear();
        clouds.addAll(newClouds);
        drawables.clear();
        for (final CloudInfo cloud : newClouds) {
            // mutate lets the tint apply to this copy only, not to other users of the same
            // drawable resource.
            final Drawable drawable = ResourcesCompat.getDrawable(getResources(), cloud.getDrawableRes(), null).mutate();
            drawable.setTint(tintColor);
            drawables.add(drawable);
        }
        // With no clouds the loop stops. Otherwise it starts only if not already running, so a
        // running drift does not jump back.
        if (clouds.isEmpty()) {
            driftAnimator.cancel();
        } else if (!driftAnimator.isStarted()) {
            driftAnimator.start();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves the window.
        driftAnimator.cancel();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // A 1080 by 2340 view gives 1080 / 1100, about 0.982.
        scale = Math.min(w, h) / 1100.0f;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final float drift = (Float) driftAnimator.getAnimatedValue();
        for (int i = 0; i < clouds.size(); i++) {
            final CloudInfo cloud = clouds.get(i);
            final Drawable drawable = drawables.get(i);
            final float width = cloud.getWidth() * scale;
            // The height keeps the drawable's own aspect ratio.
            final float height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            // Drifts from its start x until its right edge leaves the view on the left.
            final float centerX = cloud.getX() * scale - drift * (cloud.getX() * scale + width / 2.0f);
            final float centerY = cloud.getY() * scale;
            // With scale 1, x 500 and width 200, centerX runs from 500 at drift 0 to -100 at drift
            // 1. At that point the right edge sits at 0, and the next loop restarts at 500.
            drawable.setBounds(Math.round(centerX - width / 2.0f), Math.round(centerY - height / 2.0f),
                    Math.round(centerX + width / 2.0f), Math.round(centerY + height / 2.0f));
            drawable.draw(canvas);
        }
    }
}
