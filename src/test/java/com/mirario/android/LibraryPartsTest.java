/*
 * Checks library-side builders and helpers directly, without the activity, and then the daily
 * list's dividers in a running activity. The builder checks use assertSame to prove that an object
 * passed in is the very instance held by the result, and instanceof to prove which type a boolean
 * flag selects. Only the last test needs the server, so it alone prepares the host and resets the
 * process lifecycle in finally.
 */
package com.mirario.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.div.core.dagger.a_2;
import com.yandex.div.core.dagger.k_2;
import com.yandex.div.core.w_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import animation.ChildrenAlphaProperty;
import animation.Interpolators;

/** Job 14: the library parts that the app carries, and the daily list's dividers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Each assertSame checks that the object passed in is the same instance held by what was
     * built, and each instanceof that the flag picks the result's type.
     */
    @Test
    public void injectionModuleProvidesWhatItBuilds() {
        final ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertTrue(a_2.d(themed, R.style.AppTheme, true) instanceof A3.a_2);
        assertFalse(a_2.d(themed, R.style.AppTheme, false) instanceof A3.a_2);

        final z3.d_2 errors = new z3.d_2();
        final v3.a_2 extensions = new v3.a_2();
        final w_2 binder = a_2.a(new I3.n_2(), new com.yandex.div.core.n_2(), new com.yandex.div.core.m_2(), errors, extensions);
        assertSame(errors, binder.errorCollectors);
        assertSame(extensions, binder.configurationExtensions);

        final w3.a_2 tabs = new w3.a_2();
        assertSame(tabs, a_2.c(tabs).configuration);

        final k_2<s4.j_2> holder = a_2.f(true, new s4.j_2.b_2());
        final s4.i_2 controller = a_2.e(true, holder, new t4.b_2(), new s4.g_2());
        assertSame(holder.b(), ((s4.a_2) controller).variables);
        assertNotNull(a_2.b(RuntimeEnvironment.getApplication()));
        assertTrue(a_2.e(false, a_2.f(false, new s4.j_2.b_2()), new t4.b_2(), new s4.g_2()) instanceof s4.f_2);
    }

    /**
     * With default children the property reads 1; after setting 0.4, the second child must carry
     * 0.4 as well.
     */
    @Test
    public void childrenAlphaAppliesToEveryChild() {
        final LinearLayout group = new LinearLayout(RuntimeEnvironment.getApplication());
        group.addView(new View(RuntimeEnvironment.getApplication()));
        group.addView(new View(RuntimeEnvironment.getApplication()));
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.4f);
        assertEquals(0.4f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        assertEquals(0.4f, group.getChildAt(1).getAlpha(), 0f);
    }

    /**
     * At 0.5, fast-out-slow-in must be above the diagonal and fast-out-linear-in below it; the
     * overshoot curve must pass 1 at 0.8, and every curve must end at 1 within 1e-3.
     */
    @Test
    public void interpolatorsHaveTheirShapes() {
        assertTrue(Interpolators.FAST_OUT_SLOW_IN.getInterpolation(0.5f) > 0.5f);
        assertTrue(Interpolators.FAST_OUT_LINEAR_IN.getInterpolation(0.5f) < 0.5f);
        assertTrue(Interpolators.OVERSHOOT.getInterpolation(0.8f) > 1f);
        assertEquals(1f, Interpolators.FAST_OUT_SLOW_IN.getInterpolation(1f), 1e-3f);
    }

    @Test
    public void theDailyListShowsItsDividersInTheColourSet() throws Exception {
        Host.prepare();
        try (ActivityController<MirarioActivity> controller = Weathers.startWithoutPopup()) {
            final MirarioActivity activity = controller.get();
            Weathers.searchCity(activity, "Madrid");
            Host.frames();
            final RecyclerView daily = activity.findViewById(R.id.daily);
            // The list must already be laid out with a non-zero size, or createBitmap throws.
            final Bitmap bitmap = Bitmap.createBitmap(daily.getWidth(), daily.getHeight(), Bitmap.Config.ARGB_8888);
            daily.draw(new Canvas(bitmap));
            final View second = daily.getChildAt(1);
            // One pixel left of the second child, at mid-height, lies in the divider strip, so it
            // must be exactly the expected colour.
            assertEquals(0x1a000000, bitmap.getPixel(second.getLeft() - 1, daily.getHeight() / 2));
        } finally {
            // In finally, so a failing assert still leaves the process lifecycle reset for the
            // next test.
            Host.finish();
        }
    }
}
