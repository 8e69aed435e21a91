package reporting;

import android.app.Activity;

import logging.AppLogger;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Its ad error reports only log.
 */
public class AdTracker {
    public static void reportAdError(final Activity activity, final String adType, final String error) {
        AppLogger.d("ad error: %s %s", adType, error);
    }
}
