package com.zipoapps.premiumhelper.configuration.appconfig;

import android.app.Application;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * The library's start-up configuration and its builder a_2.
 */
public class PremiumHelperConfiguration {
    private final boolean debug;

    private PremiumHelperConfiguration(final boolean debug) {
        this.debug = debug;
    }

    public static class a_2 {
        private final boolean debug;

        public a_2(final Application application, final boolean debug) {
            this.debug = debug;
        }

        public PremiumHelperConfiguration a() {
            return new PremiumHelperConfiguration(debug);
        }
    }
}
