package tracking;

import logging.AppLogger;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Reports ad events only where tracking is on, and then only to the log.
 */
public class AdPerformanceTracker {
    public static void trackImpression(final boolean enabled) {
        track(enabled, "impression");
    }

    public static void trackShowStart(final boolean enabled) {
        track(enabled, "show start");
    }

    public static void trackLoaded(final boolean enabled) {
        track(enabled, "loaded");
    }

    private static void track(final boolean enabled, final String event) {
        if (enabled) {
            AppLogger.d("ad performance: %s", event);
        }
    }
}
