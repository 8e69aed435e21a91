package com.zipoapps.premiumhelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * The library's stored values. Premium is false unless a test sets it.
 */
public class Preferences {
    private final SharedPreferences values;

    Preferences(final Context context) {
        values = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE);
    }

    public long getLong(final String key, final long defaultValue) {
        return values.getLong(key, defaultValue);
    }

    public void putLong(final String key, final long value) {
        values.edit().putLong(key, value).apply();
    }

    public boolean isSessionActive() {
        return values.getBoolean("session_active", false);
    }

    public boolean isPremium() {
        return values.getBoolean("is_premium", false);
    }

    /** Only a test's own call makes a user premium. */
    public void setPremium(final boolean premium) {
        values.edit().putBoolean("is_premium", premium).apply();
    }
}
