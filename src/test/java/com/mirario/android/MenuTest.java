/*
 * Checks the slide-out menu and what each entry does, on an activity started through
 * Weathers.startWithoutPopup. openMenuAndTap opens the menu from its shortcut, taps an entry and
 * asserts the menu is shown before the tap and hidden after it, with 300 ms of Host time after
 * each click for the transition. Other tests cover the overlay that closes the menu, the pressure
 * tile's launch of a barometer app, the attribution link with no browser installed, and the extra
 * screen parts a premium user gets.
 */
package com.mirario.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zipoapps.premiumhelper.c_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import weather.TileUrlBuilder;

/** Jobs 8, 10 and 11: the menu and its actions, the pressure tile and attribution link, premium's map and hours. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private ActivityController<MirarioActivity> controller;
    private MirarioActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        start();
    }

    /**
     * Used by setUp and again by the premium test, which closes the first activity and starts a
     * fresh one.
     */
    private void start() {
        controller = Weathers.startWithoutPopup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
        Host.finish();
    }

    private View menu() {
        return activity.findViewById(R.id.menu);
    }

    private void openMenuAndTap(final int action) {
        activity.findViewById(R.id.menu_shortcut).performClick();
        // Without letting this time run, the menu is not yet visible and the assertion below
        // fails.
        Host.run(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, menu().getVisibility());
        activity.findViewById(action).performClick();
        Host.run(Duration.ofMillis(300));
        assertEquals(View.GONE, menu().getVisibility());
    }

    @Test
    public void theOverlayClosesTheMenuAfterAnInterstitialDecidedByTheManager() {
        // The stored interstitial capping timestamp is read first so the final check can show that
        // the overlay tap wrote a newer one.
        final long before = c_2.M().getPreferences().getLong("interstitial_capping_timestamp", 0L);
        activity.findViewById(R.id.menu_shortcut).performClick();
        Host.run(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overlay).getVisibility());
        activity.findViewById(R.id.overlay).performClick();
        // A longer 1000 ms window is given here than the 300 ms used for menu taps.
        Host.run(Duration.ofMillis(1000));
        assertEquals(View.GONE, menu().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.overlay).getVisibility());
        assertTrue(c_2.M().getPreferences().getLong("interstitial_capping_timestamp", 0L) > before);
    }

    @Test
    public void policyTermsAndSupportOpenTheirPages() {
        openMenuAndTap(R.id.action_privacy_policy);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        openMenuAndTap(R.id.action_terms_of_service);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        openMenuAndTap(R.id.action_customer_support);
        // Customer support leaves as a mailto intent rather than a page view.
        assertEquals("mailto", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        // With the default setup the consent entry stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.action_app_consent).getVisibility());
    }

    @Test
    public void rateShowsTheDialogAndBuyingLeavesTheUserUnpaid() {
        openMenuAndTap(R.id.action_rate_us);
        assertEquals(activity.getString(R.string.remove_ads),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        openMenuAndTap(R.id.action_buy_premium);
        // Pause and resume run the activity's lifecycle again before the checks; the purchase
        // tapped above does not make the user premium, so the buy entry stays and support keeps
        // its plain title.
        controller.pause().resume();
        assertFalse(PremiumStatus.isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_buy_premium).getVisibility());
        assertEquals(activity.getString(R.string.action_customer_support),
                ((TextView) activity.findViewById(R.id.action_customer_support_title)).getText().toString());
    }

    @Test
    public void premiumUsersGetTheMapCard48HoursAndPlusSupport() throws Exception {
        controller.close();
        start();
        // Premium is set on the stored preferences while the activity is running, and the pause
        // and resume that follow let the screen take it up.
        c_2.M().getPreferences().setPremium(true);
        controller.pause().resume();
        Weathers.searchCity(activity, "Paris");
        assertFalse(PremiumStatus.isDynamicLocationEnabled(activity));
        // Premium users get 48 hourly entries; WeatherDataTest expects 24 for other users.
        assertEquals(48, ((RecyclerView) activity.findViewById(R.id.hourly)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.summary_card).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.action_buy_premium).getVisibility());
        assertEquals(activity.getString(R.string.action_customer_support_plus),
                ((TextView) activity.findViewById(R.id.action_customer_support_title)).getText().toString());
        // The three arguments appear in order as path segments after the precipitation layer name,
        // followed by the key parameter.
        assertTrue(TileUrlBuilder.buildTileUrl(3, 4, 2).contains("/map/precipitation_new/3/4/2.png?appid="));
    }

    @Test
    public void pressureTileOpensTheBarometerOnlyWhenInstalled() {
        activity.findViewById(R.id.pressure_tile).performClick();
        // With no launchable barometer package on the device, the tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        final ComponentName barometer = new ComponentName("apps.r.barometer", "apps.r.barometer.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(barometer);
        final IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both the activity and a MAIN/LAUNCHER filter are registered so the package resolves as
        // launchable; the next tap must start an intent aimed at that package.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(barometer, launcher);
        activity.findViewById(R.id.pressure_tile).performClick();
        assertEquals("apps.r.barometer", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void attributionLinkSaysWhenNoBrowserIsInstalled() {
        final TextView attribution = activity.findViewById(R.id.openweathermap_attribution);
        final Spanned text = (Spanned) attribution.getText();
        // The attribution text is a Spanned whose first ClickableSpan covers exactly the
        // provider's name.
        final ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("OpenWeather", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // No browser activity is registered, so the click falls back to a toast.
        links[0].onClick(attribution);
        assertEquals(activity.getString(R.string.no_browser_installed), ShadowToast.getTextOfLatestToast());
    }
}
