package com.zipoapps.premiumhelper.performance;

import logging.AppLogger;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Its performance tracking only logs.
 */
public class PerformanceTracker {
    private static final PerformanceTracker INSTANCE = new PerformanceTracker();

    public static PerformanceTracker getInstance() {
        return INSTANCE;
    }

    public void onInterstitialLoadingStarted() {
        AppLogger.d("performance: interstitial loading started");
    }

    public void onInterstitialLoadingFinished(final long timeElapsed) {
        AppLogger.d("performance: interstitial loaded in %d ms", timeElapsed);
    }
}
