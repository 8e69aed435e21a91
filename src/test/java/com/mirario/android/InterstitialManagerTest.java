/*
 * Builds an InterstitialManager per test from a config map, shared preferences and an activity,
 * and drives the process lifecycle state by hand to stand for foreground and background. A
 * listener records errors and shown/closed events into lists, so each test asserts on their exact
 * order. The manager is built before the activity is set up, and config values are put before that
 * build.
 */
package com.mirario.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zipoapps.premiumhelper.Analytics;
import com.zipoapps.premiumhelper.Preferences;
import com.zipoapps.premiumhelper.c_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdError;
import ads.InterstitialListener;
import app.interstitial.InterstitialManager;
import config.Configuration;
import kotlinx.coroutines.CoroutineScopeKt;
import settings.ConfigKeys;
import util.CappingKind;

/** Job 9: InterstitialManager's rules decide whether an interstitial shows. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    /**
     * Config values for this test; JUnit makes a fresh test instance, so each test starts with an
     * empty map.
     */
    private final Map<ConfigKeys.ConfigKey<?>, Object> values = new HashMap<>();
    /**
     * Errors in the order the manager reported them.
     */
    private final List<AdError> errors = new ArrayList<>();
    /**
     * Listener events, "shown" and "closed", in order.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Preferences preferences;
    private InterstitialManager manager;

    @Before
    public void setUp() {
        // The same Preferences object is handed to the manager, so what a test writes here the
        // manager reads.
        preferences = c_2.M().getPreferences();
        // Built here but taken through create, start and resume only in manager().
        controller = Robolectric.buildActivity(Activity.class);
    }

    @After
    public void tearDown() {
        controller.close();
        Host.finish();
    }

    /**
     * Order matters: the manager exists before the activity reaches resume.
     */
    private InterstitialManager manager() {
        manager = new InterstitialManager(CoroutineScopeKt.MainScope(), RuntimeEnvironment.getApplication(),
                new Configuration(values), preferences, new Analytics());
        controller.setup();
        return manager;
    }

    /**
     * Sets the process state directly: STARTED counts as foreground, CREATED as background.
     */
    private static void process(final Lifecycle.State state) {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(state);
    }

    /**
     * A listener with the given forced flag and global capping that records every error and event.
     */
    private InterstitialListener request(final boolean forced) {
        return new InterstitialListener(forced, CappingKind.GLOBAL, 0L) {
            @Override
            public void onAdError(final AdError error) {
                errors.add(error);
            }

            @Override
            public void onAdShown() {
                events.add("shown");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
    }

    /**
     * The first show gives two events and stores a capping timestamp; a second unforced request
     * fails capping, while a forced one shows again, bringing events to four.
     */
    @Test
    public void aForegroundAppShowsTheAdThenCapsTheNext() {
        manager();
        process(Lifecycle.State.STARTED);
        manager.showAd(controller.get(), request(false));
        assertEquals(List.of("shown", "closed"), events);
        assertTrue(preferences.getLong("interstitial_capping_timestamp", 0L) > 0);
        manager.showAd(controller.get(), request(false));
        assertEquals(List.of(AdError.CappingNotPassed), errors);
        manager.showAd(controller.get(), request(true));
        assertEquals(4, events.size());
    }

    @Test
    public void premiumUsersGetNoAd() {
        // Premium is set before the manager is built, and it refuses even a forced request.
        preferences.setPremium(true);
        manager();
        process(Lifecycle.State.STARTED);
        manager.showAd(controller.get(), request(true));
        assertEquals(List.of(AdError.PremiumUser), errors);
        assertFalse(manager.canShowAd(CappingKind.GLOBAL));
    }

    @Test
    public void fraudPreventionNeedsALoadedAd() {
        // With fraud prevention on, showing before any ad is loaded fails with AdFraud; after
        // onConfigurationReady and one batch of frames an ad is loaded and shows.
        values.put(ConfigKeys.PH_PREVENT_AD_FRAUD, true);
        manager();
        process(Lifecycle.State.STARTED);
        manager.showAd(controller.get(), request(false));
        assertEquals(List.of(AdError.AdFraud), errors);
        manager.onConfigurationReady();
        Host.frames();
        assertTrue(manager.isAdLoaded());
        manager.showAd(controller.get(), request(false));
        assertEquals(List.of("shown", "closed"), events);
    }

    @Test
    public void backgroundAndAFreshReturnBlockTheAd() {
        manager();
        manager.showAd(controller.get(), request(false));
        process(Lifecycle.State.STARTED);
        process(Lifecycle.State.CREATED);
        manager.showAd(controller.get(), request(false));
        process(Lifecycle.State.STARTED);
        manager.showAd(controller.get(), request(false));
        assertEquals(List.of(AdError.AppInBackground, AdError.AppInBackground, AdError.BackgroundThresholdNotPassed), errors);
    }

    @Test
    public void aRequestDuringAShowIsRefused() {
        manager();
        process(Lifecycle.State.STARTED);
        // This listener records nothing, so the only error is the forced request made while the
        // first ad shows.
        manager.showAd(controller.get(), new InterstitialListener() {
            @Override
            public void onAdShown() {
                manager.showAd(controller.get(), request(true));
            }
        });
        assertEquals(List.of(AdError.RequestInProgress), errors);
    }

    @Test
    public void aFailedLoadIsRetriedLater() {
        manager();
        manager.onLoadingFailed(controller.get(), new AdError.LoadFailed("no fill"));
        Host.run(Duration.ofMillis(1500));
        assertFalse(manager.isAdLoaded());
        Host.run(Duration.ofMillis(700));
        assertTrue(manager.isAdLoaded());
    }
}
