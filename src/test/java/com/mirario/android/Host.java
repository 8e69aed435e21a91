package com.mirario.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import network.ApiClient;
import standin.WeatherServer;

/** What runs and tests share: the weather stand-in server, looper waits, the texts on screen. */
final class Host {
    /** The key that the app sends (weather.TileUrlBuilder). */
    static final String API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";
    private static WeatherServer server;

    private Host() {
    }

    /**
     * Starts the stand-in server once and points the API client's setting at it; animation frames
     * run only as the clock advances, so idling ends despite the sky's endless animations.
     */
    static synchronized WeatherServer prepare() throws IOException {
        ShadowChoreographer.setPaused(true);
        // Created once and reused; later calls only repoint the property.
        if (server == null) {
            server = new WeatherServer(API_KEY);
        }
        // Set on every call. ApiClient reads the property per request and rebuilds its client when
        // the value changes.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    /**
     * After a test: the process lifecycle is a singleton that outlives the test's application, so
     * it is left as a new process has it for the next test's application.
     */
    static void finish() {
        final LifecycleOwner owner = ProcessLifecycleOwner.get();
        // These names are private fields of ProcessLifecycleOwner. setField fails if the library
        // renames them. Zero counters with pause and stop already sent match a fresh process.
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    /** Runs the main looper, frames included, until the condition holds, at most twenty seconds. */
    static void idleUntil(final BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, because replies from the server thread arrive in real time. The
        // 10 ms sleep gives them time between rounds.
        final long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            frames();
            Thread.sleep(10);
        }
    }

    /** Runs what is due on the main looper over the next 50 ms, animation frames and layout included. */
    static void frames() {
        run(Duration.ofMillis(50));
    }

    /** Runs the main looper over the given time frame by frame, so that animations progress. */
    static void run(final Duration duration) {
        // 16 ms steps, about one 60 Hz frame. 50 ms runs steps at 0, 16, 32 and 48, i.e. 64 ms of
        // looper time.
        for (long elapsed = 0; elapsed < duration.toMillis(); elapsed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    static void collectTexts(final View view, final List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
