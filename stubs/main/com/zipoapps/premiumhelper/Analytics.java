package com.zipoapps.premiumhelper;

import ads.AdType;
import logging.AppLogger;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Its analytics only log.
 */
public class Analytics {
    public void logAdClick(final AdType type) {
        AppLogger.d("analytics: ad click %s", type);
    }

    public void logAdShow(final AdType type) {
        AppLogger.d("analytics: ad show %s", type);
    }
}
