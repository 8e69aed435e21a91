/*
 * Draws an animated weather backdrop: a vertical gradient, then either a rotating sun or falling
 * rain, blurred storm bolt shapes, an occasional lightning image, and two drifting cloud layers on
 * top. Callers push state through setColors, setClouds, updateWeather and setThunderstorm, which
 * set the alphas, visibility flags and positions that onDraw reads. Each moving part has its own
 * ValueAnimator whose update listener writes a field and calls invalidate. The sun, bolt and fade
 * animators stop themselves once their flag turns false. Sizes come from a scale that
 * onSizeChanged computes and that stays zero until the first layout.
 */
package com.mirario.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.mirario.android.DisplaySettings;
import com.mirario.android.R;

import weather.RainParticle;
import weather.CloudInfo;
import weather.ParticleDrawState;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeatherBackgroundView extends View {
    /**
     * Count of rain particles built again on every size change.
     */
    private static final int NUMBER_OF_PARTICLES = 150;
    private static final int COLOR_WHITE = 0xffffffff;
    private static final int COLOR_TRANSPARENT = 0x00000000;
    private static final int COLOR_SUN = 0xfffff8e8;

    /**
     * Filled in onSizeChanged; onDraw reads each particle through its ParticleDrawState view.
     */
    private final List<RainParticle> particles = new ArrayList<>(NUMBER_OF_PARTICLES);
    /**
     * Bolt anchor points placed as fractions of the view size; they stay null until the first
     * onSizeChanged, and updateBoltPaths checks for that before it builds any path.
     */
    private final Point[] primaryBoltPoints = new Point[9];
    private final Point[] secondaryBoltPoints = new Point[8];
    private final Path primaryBoltPath = new Path();
    private final Path secondaryBoltPath = new Path();
    /**
     * Carries the delayed loadClouds call; clearing it in setClouds drops a load that is still
     * waiting when a newer cloud list arrives.
     */
    private final Handler handler = new Handler();
    /**
     * The two lightning images; flashLightning picks one at random for each flash.
     */
    private final List<Drawable> lightningDrawables = new ArrayList<>();

    private Paint backgroundPaint;
    private Paint particlePaint;
    private Paint boltPaint;
    private ValueAnimator particleAnimator;
    private ValueAnimator xLeftAnimator;
    private ValueAnimator xRightAnimator;
    private ValueAnimator lightningAnimator;
    private Drawable sunDrawable;
    private Drawable leftCloud;
    private Drawable rightCloud;
    private Drawable lightningDrawable;
    /**
     * Copy of the last list passed to setClouds, compared with the next list so that an unchanged
     * update can be skipped.
     */
    private List<CloudInfo> clouds;

    private int viewWidth;
    private int viewHeight;
    private float centerX;
    private float centerY;
    /**
     * View pixels per layout unit: the shorter side divided by 1100. Cloud, sun and rain sizes are
     * multiplied by it.
     */
    private float scale;
    private float leftCloudHalfWidth;
    private float leftCloudHalfHeight;
    private float leftCloudX;
    private float leftCloudY;
    /**
     * Extra gap for the second copy of the left cloud, set in loadClouds to the cloud's layout X
     * times scale.
     */
    private float leftCloudOffset;

    private float rightCloudHalfWidth;
    private float rightCloudHalfHeight;
    private float rightCloudX;
    private float rightCloudY;
    private float rightCloudOffset;

    private float sunHalfWidth;
    private float sunHalfHeight;
    private float sunX;
    private float sunY;
    /**
     * Sun rotation in degrees, swept between 0 and 90 by the spin animator.
     */
    private float sunAngle = 0.0f;

    private int[] gradientColors;
    /**
     * Gradient stops for the bolt shader; updateBoltPaths replaces index 2 on each frame with a
     * blend of two storm colors.
     */
    private int[] boltColors;

    /**
     * Cloud tint, kept so that clouds loaded later take the color from the last setColors call.
     */
    private int tintColor;

    private int rainAlpha;
    private int primaryBoltAlpha;
    private int secondaryBoltAlpha;
    /**
     * Upper limit for both bolt alphas, taken from the bolt strength that updateWeather computes.
     */
    private int stormAlpha;

    private float lightningHalfWidth;
    private float lightningHalfHeight;

    private boolean sunVisible = false;
    private boolean rainVisible = false;
    private boolean boltVisible = false;
    private boolean thunderstorm = false;
    /**
     * True from setClouds until loadClouds has built the new drawables; a fade-in that is running
     * in that window cancels itself.
     */
    private boolean cloudsChanging = false;
    /**
     * sunSpinning and boltCycling are true while their animator runs, so updateWeather starts at
     * most one of each; the animators clear them when they stop themselves.
     */
    private boolean sunSpinning = false;
    private boolean boltCycling = false;

    public WeatherBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    /**
     * Builds the paints and drawables once and starts the rain animator at once; because
     * rainVisible starts false, that animator pauses itself on its first frame.
     */
    private void initPaints(Context context) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);

        particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        particlePaint.setDither(true);
        particlePaint.setStrokeCap(Paint.Cap.ROUND);
        particlePaint.setColor(COLOR_WHITE);

        boltPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boltPaint.setStyle(Paint.Style.FILL);
        boltPaint.setDither(true);

        // A blur radius of 50 px softens the edges of both bolt shapes.
        BlurMaskFilter filter = new BlurMaskFilter(
                50.0f,
                BlurMaskFilter.Blur.NORMAL);
        boltPaint.setMaskFilter(filter);

        // Transparent, then night, then a storm color that updateBoltPaths overwrites on each
        // frame.
        boltColors = new int[] { COLOR_TRANSPARENT,
                ContextCompat.getColor(context, R.color.night),
                ContextCompat.getColor(context, R.color.stormy) };

        sunDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.image_sun, null);
        sunDrawable.setTint(COLOR_SUN);

        lightningDrawables.add(ResourcesCompat.getDrawable(context.getResources(), R.drawable.image_lightning, null));
        lightningDrawables.add(ResourcesCompat.getDrawable(context.getResources(), R.drawable.image_lightning_2, null));

        // Runs from 0 to 1 over 2.5 s with linear timing and loops forever; each frame's value
        // goes to every active particle.
        particleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        particleAnimator.setDuration(2500);
        particleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        particleAnimator.setInterpolator(new LinearInterpolator());
        particleAnimator.addUpdateListener(this::updateRain);
        particleAnimator.start();
    }

    /**
     * Draw order sets the layering: the gradient first, then the sun, or the rain only while the
     * sun is hidden, then the bolts, the lightning, and the clouds over everything.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPaint(backgroundPaint);

        if (sunVisible) {
            // Bounds are centered on (sunX, sunY); for example sunX 540 with half width 736 gives
            // left -196, so the sun can reach past the view edges.
            int sunLeft = Math.round(sunX - sunHalfWidth);
            int sunTop = Math.round(sunY - sunHalfHeight);
            int sunRight = Math.round(sunX + sunHalfWidth);
            int sunBottom = Math.round(sunY + sunHalfHeight);
            sunDrawable.setBounds(sunLeft, sunTop, sunRight, sunBottom);
            // Rotating about the sun's center and then back by the same angle leaves the canvas
            // unrotated for the layers drawn after it.
            canvas.rotate(sunAngle, sunX, sunY);
            sunDrawable.draw(canvas);
            canvas.rotate(-sunAngle, sunX, sunY);
        } else if (rainVisible) {
            for (ParticleDrawState p : particles) {
                particlePaint.setShader(p.getShader());
                // The global rain alpha caps each particle's own alpha, so rain fades as a whole
                // without changing particle state.
                particlePaint.setAlpha(Math.min(p.getAlpha(), rainAlpha));
                canvas.drawCircle(p.getX(), p.getY(), p.getRadius(), particlePaint);
            }
        }

        if (boltVisible) {
            // One paint serves both bolt shapes, so its alpha is set again before each path.
            boltPaint.setAlpha(primaryBoltAlpha);
            canvas.drawPath(primaryBoltPath, boltPaint);
            boltPaint.setAlpha(secondaryBoltAlpha);
            canvas.drawPath(secondaryBoltPath, boltPaint);
        }

        if (thunderstorm) {
            // The lightning image is centered on the view; flashLightning sized it to the full
            // view height.
            int lightningLeft = Math.round(centerX - lightningHalfWidth);
            int lightningTop = Math.round(centerY - lightningHalfHeight);
            int lightningRight = Math.round(centerX + lightningHalfWidth);
            int lightningBottom = Math.round(centerY + lightningHalfHeight);
            lightningDrawable.setBounds(lightningLeft, lightningTop, lightningRight, lightningBottom);
            lightningDrawable.draw(canvas);
        }

        if (leftCloud != null) {
            int cloudLeft = Math.round(leftCloudX - leftCloudHalfWidth);
            int cloudTop = Math.round(leftCloudY - leftCloudHalfHeight);
            int cloudRight = Math.round(leftCloudX + leftCloudHalfWidth);
            int cloudBottom = Math.round(leftCloudY + leftCloudHalfHeight);
            
            // Draw first instance
            leftCloud.setBounds(cloudLeft, cloudTop, cloudRight, cloudBottom);
            // One drawable is drawn twice, with its bounds reset between the two draws.
            leftCloud.draw(canvas);
            
            // Draw second instance offset to the right
            int offsetLeft = cloudLeft + Math.round(leftCloudHalfWidth + leftCloudOffset);
            // The copy moves right by half the width plus the offset; a half width of 200 with an
            // offset of 150 moves it 350 px.
            int offsetRight = cloudRight + Math.round(leftCloudHalfWidth + leftCloudOffset);
            leftCloud.setBounds(offsetLeft, cloudTop, offsetRight, cloudBottom);
            leftCloud.draw(canvas);
        }

        if (rightCloud != null) {
            int cloudLeft = Math.round(rightCloudX - rightCloudHalfWidth);
            int cloudTop = Math.round(rightCloudY - rightCloudHalfHeight);
            int cloudRight = Math.round(rightCloudX + rightCloudHalfWidth);
            int cloudBottom = Math.round(rightCloudY + rightCloudHalfHeight);
            
            // Draw first instance
            rightCloud.setBounds(cloudLeft, cloudTop, cloudRight, cloudBottom);
            rightCloud.draw(canvas);
            
            // Draw second instance offset to the right
            int offsetLeft = cloudLeft + Math.round(rightCloudHalfWidth + rightCloudOffset);
            int offsetRight = cloudRight + Math.round(rightCloudHalfWidth + rightCloudOffset);
            rightCloud.setBounds(offsetLeft, cloudTop, offsetRight, cloudBottom);
            rightCloud.draw(canvas);
        }
    }

    /**
     * Recomputes everything that depends on size: scale, gradient, particles, sun size, bolt
     * anchors and center. For example, 1080x1920 is taller than it is wide, so scale becomes
     * 1080/1100, about 0.98.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Base the scale on the shorter side of the view
        if (h > w) {
            if (this.scale != w / 1100.0f) {
                this.scale = w / 1100.0f;
            }
        } else {
            if (this.scale != h / 1100.0f) {
                this.scale = h / 1100.0f;
            }
        }

        viewWidth = w;
        viewHeight = h;

        // Vertical background gradient through the horizontal center
        if (gradientColors != null) {
            // This runs only after setColors has supplied colors; from then on each resize
            // rebuilds the shader so that the gradient spans the new height.
            Shader backgroundShader = new LinearGradient(
                    viewWidth / 2.0f,
                    0.0f,
                    viewWidth / 2.0f,
                    viewHeight,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP);

            backgroundPaint.setShader(backgroundShader);
        }

        // Create our particles to free up resources in onDraw, replacing those of the old size
        particles.clear();
        // Each particle gets its own Random, the full width, half the height rounded, and the
        // current scale.
        for (int i = 0; i < NUMBER_OF_PARTICLES; i++) {
            particles.add(new RainParticle(
                    new Random(),
                    viewWidth,
                    (int) Math.round(viewHeight * 0.5),
                    scale));
        }

        // Sun width is 1500 layout units, so at scale 0.98 it is about 1473 px; height follows the
        // image's aspect ratio.
        float sunWidth = 1500.0f * scale;
        float sunHeight = sunWidth * (sunDrawable.getIntrinsicHeight() / (float) sunDrawable.getIntrinsicWidth());
        sunHalfWidth = sunWidth / 2.0f;
        sunHalfHeight = sunHeight / 2.0f;

        // Anchors are fixed fractions of the view; updateBoltPaths shifts some of them on each
        // frame by amounts that grow with progress.
        primaryBoltPoints[0] = new Point(0, 0);
        primaryBoltPoints[1] = new Point(0, Math.round(viewHeight * 0.15f));
        primaryBoltPoints[2] = new Point(Math.round(viewWidth * 0.3f), Math.round(viewHeight * 0.12f));
        primaryBoltPoints[3] = new Point(Math.round(viewWidth * 0.3f), Math.round(viewHeight * 0.25f));
        primaryBoltPoints[4] = new Point(viewWidth, Math.round(viewHeight * 0.2f));
        primaryBoltPoints[5] = new Point(viewWidth, Math.round(viewHeight * 0.18f));
        primaryBoltPoints[6] = new Point(Math.round(viewWidth * 0.5f), Math.round(viewHeight * 0.2f));
        primaryBoltPoints[7] = new Point(Math.round(viewWidth * 0.4f), Math.round(viewHeight * 0.05f));
        primaryBoltPoints[8] = new Point(Math.round(viewWidth * 0.2f), 0);

        secondaryBoltPoints[0] = new Point(Math.round(viewWidth * 0.45f), 0);
        secondaryBoltPoints[1] = new Point(Math.round(viewWidth * 0.9f), 0);
        secondaryBoltPoints[2] = new Point(Math.round(viewWidth * 0.8f), Math.round(viewHeight * 0.05f));
        secondaryBoltPoints[3] = new Point(Math.round(viewWidth * 0.4f), Math.round(viewHeight * 0.17f));
        secondaryBoltPoints[4] = new Point(viewWidth, Math.round(viewHeight * 0.18f));
        secondaryBoltPoints[5] = new Point(viewWidth, Math.round(viewHeight * 0.2f));
        secondaryBoltPoints[6] = new Point(Math.round(viewWidth * 0.4f), Math.round(viewHeight * 0.25f));
        secondaryBoltPoints[7] = new Point(Math.round(viewWidth * 0.3f), Math.round(viewHeight * 0.1f));

        // Center used to place the lightning image.
        centerX = w / 2.0f;
        centerY = h / 2.0f;
    }

    @Override
    protected void onDetachedFromWindow() {
        // setThunderstorm(false) cancels a flash that is waiting, the handler clear drops any
        // pending cloud load, and the drift animators exist only after loadClouds has run; both
        // are created together, so checking one of them is enough.
        super.onDetachedFromWindow();
        // The sun spin and bolt cycle cancel themselves on their next frame once hidden.
        sunVisible = false;
        boltVisible = false;
        setThunderstorm(false);
        particleAnimator.cancel();
        handler.removeCallbacksAndMessages(null);
        if (xLeftAnimator != null) {
            xLeftAnimator.cancel();
            xRightAnimator.cancel();
        }
    }

    /**
     * newClouds must not be null. A list equal to the stored one, compared element by element in
     * order, returns early. Otherwise any pending load is dropped, the old clouds fade out over
     * 500 ms, and the new ones load after that same 500 ms.
     */
    public void setClouds(List<CloudInfo> newClouds) {
        // See if we can skip redrawing everything
        if (this.clouds != null && newClouds.size() == this.clouds.size()) {
            boolean allSame = true;

            for (int i = 0; i < newClouds.size(); i++) {
                if (!newClouds.get(i).equals(this.clouds.get(i))) {
                    allSame = false;
                    break;
                }
            }

            if (allSame) {
                return;
            }
        }

        // Drops a load still waiting from an earlier call, so only the newest list is built.
        handler.removeCallbacksAndMessages(null);

        // Set before the fade-out starts, so a fade-in still running stops on its next frame.
        cloudsChanging = true;

        if (this.clouds != null && this.clouds.size() > 0) {
            animateCloudFade(false);
        }

        this.clouds = new ArrayList<>(newClouds);

        // An empty list stops here; the old drawables stay assigned but fade to zero alpha.
        if (newClouds.size() == 0) {
            return;
        }

        // The delay matches the fade-out length, so the new clouds replace the old ones once those
        // are invisible.
        handler.postDelayed(() -> loadClouds(newClouds), 500);
    }

    /**
     * Layer 0 goes to the left cloud and every other layer to the right one; when several entries
     * map to one side, the last one wins. Drawables are mutated so that tint and alpha changes
     * stay on this view's copy.
     */
    private void loadClouds(List<CloudInfo> newClouds) {
        leftCloud = null;
        rightCloud = null;

        for (CloudInfo cloudInfo : newClouds) {
            if (cloudInfo.getLayer() == 0) {
                leftCloud = ResourcesCompat.getDrawable(
                        getContext().getResources(),
                        cloudInfo.getDrawableRes(),
                        null).mutate();
                leftCloud.setTint(tintColor);

                // Layout width times scale, with height keeping the image aspect ratio; width 800
                // at scale 0.5 on a 2:1 image gives 400 by 200 px.
                float cloudWidth = cloudInfo.getWidth() * scale;
                float cloudHeight = cloudWidth * (leftCloud.getIntrinsicHeight() / (float) leftCloud.getIntrinsicWidth());
                leftCloudHalfWidth = cloudWidth / 2.0f;
                leftCloudHalfHeight = cloudHeight / 2.0f;
                leftCloudOffset = cloudInfo.getX() * scale;

                leftCloudX = cloudInfo.getX() * scale;
                leftCloudY = cloudInfo.getY() * scale;
            } else {
                rightCloud = ResourcesCompat.getDrawable(
                        getContext().getResources(),
                        cloudInfo.getDrawableRes(),
                        null).mutate();
                rightCloud.setTint(tintColor);

                float cloudWidth = cloudInfo.getWidth() * scale;
                float cloudHeight = cloudWidth * (rightCloud.getIntrinsicHeight() / (float) rightCloud.getIntrinsicWidth());
                rightCloudHalfWidth = cloudWidth / 2.0f;
                rightCloudHalfHeight = cloudHeight / 2.0f;
                rightCloudOffset = cloudInfo.getX() * scale;

                rightCloudX = cloudInfo.getX() * scale;
                rightCloudY = cloudInfo.getY() * scale;
            }
        }

        // Cleared before the fade-in starts, so the fade-in does not cancel itself on its first
        // frame.
        cloudsChanging = false;

        animateCloudFade(true);
        // Each cloud drifts left from its layout X to minus its half width, where its center sits
        // on the left edge, then jumps back and repeats.
        startCloudDrift(leftCloudX, -leftCloudHalfWidth, rightCloudX, -rightCloudHalfWidth);
    }

    /**
     * Expects at least four colors: three gradient stops from top to bottom, then the cloud tint.
     * The shader uses the current size, which is zero before the first layout, and onSizeChanged
     * rebuilds it later.
     */
    public void setColors(int[] colors) {
        gradientColors = new int[] { colors[0], colors[1], colors[2] };

        // Vertical background gradient through the horizontal center
        Shader backgroundShader = new LinearGradient(
                viewWidth / 2.0f,
                0.0f,
                viewWidth / 2.0f,
                viewHeight,
                gradientColors,
                null,
                Shader.TileMode.CLAMP);

        backgroundPaint.setShader(backgroundShader);

        tintColor = colors[3];
        if (leftCloud != null) {
            leftCloud.setTint(tintColor);
        }
        if (rightCloud != null) {
            rightCloud.setTint(colors[3]);
        }

        invalidate();
    }

    /**
     * A call with the current value is ignored, so the flash chain starts only on a change from
     * false to true.
     */
    public void setThunderstorm(boolean isThunderstorm) {
        if (thunderstorm == isThunderstorm) {
            return;
        }

        // The flag changes before cancel below, so the end listener that cancel triggers sees
        // false and schedules no further flash.
        thunderstorm = isThunderstorm;

        if (thunderstorm) {
            flashLightning();
        } else if (lightningAnimator != null) {
            // Ends the pending flash, so that turning the storm on again starts the only loop.
            lightningAnimator.cancel();
        }
    }

    /**
     * Turns three inputs into alphas for sun, rain and bolts. Each alpha is reduced by the display
     * padding and floored at zero, and a part counts as visible only while its alpha is above
     * zero. Animators start on the first update that makes a part visible.
     */
    public void updateWeather(float precipPercentage, float sunPercentage, float stormPercentage) {
        // Display intensity as a share of 255; an intensity of 20 gives 51, which is taken off
        // every alpha below.
        float displayPadding = (DisplaySettings.getDisplayIntensity() / 100.0f) * 255.0f;

        sunX = viewWidth * sunPercentage;
        // The sun sits 300 layout units from the top and moves down as precipitation goes
        // negative; -20 at scale 1 gives y 400.
        sunY = (300.0f * scale) - (precipPercentage * scale * 5.0f);

        // Full alpha in the middle, with a linear fade over the outer 5 percent at each end; 0.97
        // gives (0.03 × 20) × 255 = 153 before padding.
        int newSunAlpha = Math.round(
                ((sunPercentage > 0.95f)
                        ? ((1.0f - sunPercentage) * 20.0f) * 255.0f
                        : (sunPercentage < 0.05f)
                        ? (sunPercentage * 20.0f) * 255.0f
                        : 255.0f) - displayPadding);
        newSunAlpha = Math.max(0, newSunAlpha);

        sunVisible = newSunAlpha > 0;
        sunDrawable.setAlpha(newSunAlpha);

        if (sunVisible && !sunSpinning) {
            startSunSpin();
        }

        // Rain starts below -10 and reaches full strength at -20; -15 gives 5 / 10 × 255 = 127.5,
        // which rounds to 128 before padding.
        int newRainAlpha = Math.max(0, Math.round(((precipPercentage < -10.0f)
                ? Math.min(255.0f, Math.abs(precipPercentage + 10.0f) / 10.0f * 255.0f)
                : 0.0f) - displayPadding));

        rainVisible = newRainAlpha > 0;
        rainAlpha = newRainAlpha;
        // Resumes the rain animator that updateRain paused while rain was hidden.
        if (rainVisible && particleAnimator.isPaused()) {
            particleAnimator.resume();
        }

        // Bolts need negative precipitation and a storm share of at least 0.1; strength reaches
        // 255 at -10, and -5 gives 128.
        int newBoltAlpha = Math.max(0, Math.round(((precipPercentage < 0.0f && stormPercentage >= 0.1f)
                ? Math.min(255.0f, Math.abs(precipPercentage / 10.0f) * 255.0f)
                : 0.0f) - displayPadding));

        boltVisible = newBoltAlpha > 0;
        stormAlpha = newBoltAlpha;

        if (boltVisible && !boltCycling) {
            startBoltColorCycle();
        }
    }

    /**
     * With rain hidden the animator pauses, but this frame still advances the particles and
     * redraws. Inactive particles are left as they are.
     */
    private void updateRain(ValueAnimator animator) {
        if (!rainVisible) {
            particleAnimator.pause();
        }

        float progress = (Float) animator.getAnimatedValue();

        for (RainParticle particle : particles) {
            if (particle.isActive()) {
                particle.update(progress);
            }
        }

        invalidate();
    }

    /**
     * Cancels its own animator once the sun is hidden and clears sunSpinning, so a later
     * updateWeather can start a new spin; the angle from this frame is still applied.
     */
    private void updateSunSpin(ValueAnimator spinAnimator, ValueAnimator animator) {
        if (!sunVisible) {
            spinAnimator.cancel();
            sunSpinning = false;
        }

        sunAngle = (Float) animator.getAnimatedValue();

        invalidate();
    }

    private void updateLeftCloudX(ValueAnimator animator) {
        leftCloudX = (Float) animator.getAnimatedValue();
        invalidate();
    }

    private void updateRightCloudX(ValueAnimator animator) {
        rightCloudX = (Float) animator.getAnimatedValue();
        invalidate();
    }

    /**
     * Applies to whichever image flashLightning chose for the current flash.
     */
    private void updateLightningAlpha(ValueAnimator animator) {
        int alpha = (Integer) animator.getAnimatedValue();
        lightningDrawable.setAlpha(alpha);
        invalidate();
    }

    /**
     * Runs on each frame of the bolt cycle as progress goes from 0 to 1 and back. It returns until
     * onSizeChanged has filled the anchors and stops its animator once bolts are hidden. It then
     * rebuilds the shader, both alphas and both paths from progress.
     */
    private void updateBoltPaths(ValueAnimator animator, int startColor, int endColor, ValueAnimator updateAnimator) {
        if (primaryBoltPoints[0] == null) {
            return;
        }

        if (!boltVisible) {
            animator.cancel();
            boltCycling = false;
        }

        float animationProgress = (Float) updateAnimator.getAnimatedValue();

        // The third gradient stop moves from the storm-light color toward the stormy color as
        // progress grows.
        boltColors[2] = ColorUtils.blendARGB(startColor, endColor, animationProgress);

        // The gradient runs from the upper right toward the lower left, and its end point drops
        // from 15 to 25 percent of the height as progress grows.
        Shader boltShader = new LinearGradient(
                viewWidth * 0.7f,
                0.0f,
                viewWidth * 0.3f,
                (viewHeight * 0.15f) + (viewHeight * 0.1f * animationProgress),
                boltColors,
                null,
                Shader.TileMode.CLAMP);

        boltPaint.setShader(boltShader);

        // Progress 0.3 gives 153, so the primary alpha is 153 if stormAlpha allows; below progress
        // of about 0.2 it is held at 100. The primary alpha is at most 255, so 555 minus it is at
        // least 300, and the secondary alpha therefore equals stormAlpha.
        int alpha = Math.round(animationProgress * 2.0f * 255.0f);
        primaryBoltAlpha = Math.min(stormAlpha, Math.max(100, alpha));
        secondaryBoltAlpha = Math.min(stormAlpha, 555 - primaryBoltAlpha);

        // Offsets grow with progress; at 0.5 on a view 1000 px wide the horizontal shift is 50 px.
        float boltOffset1 = viewWidth * 0.1f * animationProgress;
        float boltOffsetY1 = viewHeight * 0.05f * animationProgress;

        // rewind clears the previous frame's shape and keeps the path object for reuse.
        primaryBoltPath.rewind();
        primaryBoltPath.moveTo(primaryBoltPoints[0].x, primaryBoltPoints[0].y);
        primaryBoltPath.lineTo(primaryBoltPoints[1].x, primaryBoltPoints[1].y - boltOffsetY1);
        primaryBoltPath.cubicTo(
                primaryBoltPoints[2].x,
                primaryBoltPoints[2].y,
                primaryBoltPoints[3].x + boltOffset1,
                primaryBoltPoints[3].y,
                primaryBoltPoints[4].x,
                primaryBoltPoints[4].y);
        primaryBoltPath.lineTo(primaryBoltPoints[5].x, primaryBoltPoints[5].y);
        primaryBoltPath.cubicTo(
                primaryBoltPoints[6].x,
                primaryBoltPoints[6].y,
                primaryBoltPoints[7].x,
                primaryBoltPoints[7].y + boltOffsetY1,
                primaryBoltPoints[8].x,
                primaryBoltPoints[8].y);
        primaryBoltPath.close();

        secondaryBoltPath.rewind();
        secondaryBoltPath.moveTo(secondaryBoltPoints[0].x, secondaryBoltPoints[0].y);
        secondaryBoltPath.lineTo(secondaryBoltPoints[1].x - boltOffset1, secondaryBoltPoints[1].y);
        secondaryBoltPath.cubicTo(
                secondaryBoltPoints[2].x,
                secondaryBoltPoints[2].y + boltOffsetY1,
                secondaryBoltPoints[3].x + (2.0f * boltOffset1),
                secondaryBoltPoints[3].y,
                secondaryBoltPoints[4].x,
                secondaryBoltPoints[4].y);
        secondaryBoltPath.lineTo(secondaryBoltPoints[5].x, secondaryBoltPoints[5].y);
        secondaryBoltPath.cubicTo(
                secondaryBoltPoints[6].x,
                secondaryBoltPoints[6].y,
                secondaryBoltPoints[7].x + (3.0f * boltOffset1),
                secondaryBoltPoints[7].y,
                secondaryBoltPoints[0].x,
                secondaryBoltPoints[0].y);

        invalidate();
    }

    private void startBoltColorCycle() {
        boltCycling = true;
        int endColor = ContextCompat.getColor(getContext(), R.color.stormy);
        int startColor = ContextCompat.getColor(getContext(), R.color.storm_light);
        ValueAnimator boltObjectAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        boltObjectAnimator.setDuration(5000);
        boltObjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The listener passes the animator itself so that updateBoltPaths can cancel it; one 5 s
        // sweep, reversed and repeated forever, drives the cycle.
        boltObjectAnimator.addUpdateListener(animation -> updateBoltPaths(boltObjectAnimator, startColor, endColor, animation));
        boltObjectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        boltObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        boltObjectAnimator.start();
    }

    /**
     * Each call creates its own 500 ms animator that moves both cloud alphas between 0 and 255.
     */
    private void animateCloudFade(boolean fadeIn) {
        ValueAnimator fadeAnimator = ValueAnimator.ofInt(
                fadeIn ? 0 : 255,
                fadeIn ? 255 : 0);
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addUpdateListener(animation -> applyCloudFade(fadeIn, fadeAnimator, animation));
        fadeAnimator.start();
    }

    /**
     * Only fade-ins cancel themselves while clouds change, so a fade-out runs to its end. The
     * frame that triggers the cancel still applies its alpha.
     */
    private void applyCloudFade(boolean fadeIn, ValueAnimator fadeAnimator, ValueAnimator animation) {
        if (cloudsChanging && fadeIn) {
            fadeAnimator.cancel();
        }

        int alpha = (Integer) animation.getAnimatedValue();

        if (rightCloud != null) {
            rightCloud.setAlpha(alpha);
        }

        if (leftCloud != null) {
            leftCloud.setAlpha(alpha);
        }

        invalidate();
    }

    /**
     * Swings the sun between 0 and 90 degrees over 20 s each way, easing at both ends, until
     * updateSunSpin sees the sun hidden.
     */
    private void startSunSpin() {
        sunSpinning = true;
        ValueAnimator spinAnimator = ValueAnimator.ofFloat(0.0f, 90.0f);
        spinAnimator.setDuration(20000);
        spinAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        spinAnimator.addUpdateListener(animation -> updateSunSpin(spinAnimator, animation));
        spinAnimator.setRepeatMode(ValueAnimator.REVERSE);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.start();
    }

    /**
     * The left cloud takes 300 s per pass and the right one 100 s, both linear, so over equal
     * distances the right cloud moves three times as fast.
     */
    private void startCloudDrift(float leftCloudStartPoint, float leftCloudEndPoint,
                                 float rightCloudStartPoint, float rightCloudEndPoint) {
        // The drift of the previous cloud set stops, so that only this one moves the clouds.
        if (xLeftAnimator != null) {
            xLeftAnimator.cancel();
            xRightAnimator.cancel();
        }
        xLeftAnimator = ValueAnimator.ofFloat(leftCloudStartPoint, leftCloudEndPoint);
        xLeftAnimator.setDuration(300000);
        xLeftAnimator.setInterpolator(new LinearInterpolator());
        xLeftAnimator.addUpdateListener(this::updateLeftCloudX);
        xLeftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        xLeftAnimator.start();

        xRightAnimator = ValueAnimator.ofFloat(rightCloudStartPoint, rightCloudEndPoint);
        xRightAnimator.setDuration(100000);
        xRightAnimator.setInterpolator(new LinearInterpolator());
        xRightAnimator.addUpdateListener(this::updateRightCloudX);
        xRightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        xRightAnimator.start();
    }

    /**
     * Schedules one flash after a random wait of 1 to 5 s, with a fade time of that count times 10
     * plus 100 ms. For a count of 3 that is a 3000 ms wait, 130 ms up, and 130 ms back down
     * because it reverses once. When it ends while the storm is still on, it schedules the next
     * flash.
     */
    private void flashLightning() {
        Random rand = new Random();
        int randomDelay = rand.nextInt(5) + 1;

        // nextInt(2) gives index 0 or 1, matching the two images added in initPaints.
        lightningDrawable = lightningDrawables.get(rand.nextInt(2));
        lightningDrawable.setTint(0xfffff3da);
        // Starts invisible so the image does not show during the start delay.
        lightningDrawable.setAlpha(0);

        // Image height matches the view, and its width follows the image's aspect ratio.
        float lightningHeight = viewHeight;
        float lightningWidth = lightningHeight * (lightningDrawable.getIntrinsicWidth() / (float) lightningDrawable.getIntrinsicHeight());
        lightningHalfWidth = lightningWidth / 2.0f;
        lightningHalfHeight = lightningHeight / 2.0f;

        lightningAnimator = ValueAnimator.ofInt(0, 255);
        lightningAnimator.setDuration((randomDelay * 10) + 100);
        lightningAnimator.setStartDelay(randomDelay * 1000);
        lightningAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        lightningAnimator.addUpdateListener(this::updateLightningAlpha);
        lightningAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel also reaches this listener; the flag check keeps a storm that was
                // switched off from starting again.
                if (thunderstorm) {
                    flashLightning();
                }
            }
        });
        lightningAnimator.setRepeatMode(ValueAnimator.REVERSE);
        lightningAnimator.setRepeatCount(1);
        lightningAnimator.start();
    }
}
