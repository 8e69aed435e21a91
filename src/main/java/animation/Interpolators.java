/*
 * Shared interpolator instances plus helpers that map a fraction or an input range onto a value
 * range.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Utility class for interpolators
 */
public class Interpolators {

    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN = new FastOutLinearInInterpolator();
    public static final TimeInterpolator OVERSHOOT = new OvershootInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    /**
     * The fraction is not clamped: from 0 to 10, fraction 1.5 gives 15 and -0.5 gives -5.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * With thresholds 100 and 200, value 150 becomes fraction 0.5, halfway from start to end.
     * Values at or outside the thresholds pin to start or end, so equal thresholds never reach the
     * division.
     */
    public static float lerpClamped(float startValue, float endValue, float threshold1,
                                    float threshold2, float value) {
        if (value <= threshold1) {
            return startValue;
        } else if (value >= threshold2) {
            return endValue;
        } else {
            return lerp(startValue, endValue, (value - threshold1) / (threshold2 - threshold1));
        }
    }

    /**
     * {@link #lerp(float, float, float)} to convert integer values
     */
    public static int lerpInt(int start, int end, float fraction) {
        // Only the offset is rounded, so lerpInt(0, 3, 0.5f) rounds 1.5 up to 2.
        return start + Math.round(fraction * (end - start));
    }
}
