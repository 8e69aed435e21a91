/*
 * Animates particles whose start, phase, speed and size are drawn at random by setCount and kept
 * until its next call, so nothing shows before setCount runs. One repeating 3000 ms animator gives
 * progress from 0 to 1. Each frame places every particle by phase plus scaled progress, wrapped to
 * the view height and shifted sideways by the tilt. The type chooses shape, colour and fall rate;
 * NONE stops the animator and draws nothing.
 */
package com.mirario.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Full-screen falling particles: rain and drizzle as streaks, snow as flakes, sleet as both, dust
 * as fine grains blown sideways; tilted by the wind angle and sped up by the velocity multiplier.
 */
public class WeatherParticleView extends View {

    public enum ParticleType {
        NONE, RAIN, SNOW, SLEET, DRIZZLE, DUST
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    private ParticleType type = ParticleType.NONE;
    /**
     * This setter, like the angle and colour setters, does not invalidate; the value applies from
     * the next animation frame.
     */
    private float velocityMultiplier = 1.0f;
    private int angle;
    /**
     * Used only for dust; the other types draw in fixed translucent whites.
     */
    private int color = 0xccffffff;
    /**
     * Four parallel arrays with one entry per particle, empty until setCount.
     */
    private float[] startX = new float[0];
    private float[] phase = new float[0];
    private float[] speed = new float[0];
    private float[] size = new float[0];

    public WeatherParticleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidate());
    }

    public void setType(final ParticleType newType) {
        type = newType;
        if (newType == ParticleType.NONE) {
            animator.cancel();
        } else if (!animator.isStarted()) {
            animator.start();
        }
        invalidate();
    }

    public void setVelocityMultiplier(final float multiplier) {
        velocityMultiplier = multiplier;
    }

    /** Degrees of tilt from the vertical; positive leans the fall to the right. */
    public void setAngle(final int degrees) {
        angle = degrees;
    }

    public void setColor(final int newColor) {
        color = newColor;
    }

    public void setCount(final int count) {
        startX = new float[count];
        phase = new float[count];
        speed = new float[count];
        size = new float[count];
        for (int i = 0; i < count; i++) {
            // startX runs from -0.2 to just under 1.2 of the width, so particles begin up to a
            // fifth of the width beyond either side.
            startX[i] = random.nextFloat() * 1.4f - 0.2f;
            phase[i] = random.nextFloat();
            // Speed lies between 0.7 and 1.3, and size between 0.5 and 1.5.
            speed[i] = 0.7f + random.nextFloat() * 0.6f;
            size[i] = 0.5f + random.nextFloat();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (type == ParticleType.NONE) {
            return;
        }
        final float width = getWidth();
        final float height = getHeight();
        final float density = getResources().getDisplayMetrics().density;
        final float progress = (Float) animator.getAnimatedValue();
        // Dust ignores the set angle and always uses a fixed 75-degree tilt.
        final double tilt = Math.toRadians(type == ParticleType.DUST ? 75 : angle);
        for (int i = 0; i < startX.length; i++) {
            // Snow and dust drift slower than drops; each particle wraps around at the bottom.
            final float rate = type == ParticleType.SNOW || type == ParticleType.DUST ? 0.35f : 1.0f;
            // With phase 0.9, progress 0.5, speed 1, multiplier 1 and rate 1, the sum is 1.4; % 1
            // gives 0.4, so the particle is 40% of the height down.
            final float fall = ((phase[i] + progress * speed[i] * velocityMultiplier * rate) % 1.0f) * height;
            // Sideways shift grows with depth: at 75 degrees, tan is about 3.73, so dust moves
            // about 3.7 px right per px down.
            final float x = (float) (startX[i] * width + Math.tan(tilt) * fall);
            // && binds tighter than ||, so this is true for snow, or for sleet at even indices;
            // sleet alternates flakes and streaks.
            final boolean flake = type == ParticleType.SNOW || type == ParticleType.SLEET && i % 2 == 0;
            if (type == ParticleType.DUST) {
                paint.setColor(color);
                // Dust grains have a radius of 0.5 to 1.5 dp.
                canvas.drawCircle(x, fall, size[i] * density, paint);
            } else if (flake) {
                paint.setColor(0xeeffffff);
                // Flakes have a radius of 1.25 to 3.75 dp.
                canvas.drawCircle(x, fall, size[i] * 2.5f * density, paint);
            } else {
                final float length = (type == ParticleType.DRIZZLE ? 6 : 16) * size[i] * density;
                paint.setColor(0xaaffffff);
                paint.setStrokeWidth((type == ParticleType.DRIZZLE ? 1.0f : 1.5f) * density);
                // The streak runs from the head back up along the fall direction, 3 to 9 dp long
                // for drizzle and 8 to 24 dp for the rest.
                canvas.drawLine(x, fall, (float) (x - Math.sin(tilt) * length), (float) (fall - Math.cos(tilt) * length), paint);
            }
        }
    }
}
