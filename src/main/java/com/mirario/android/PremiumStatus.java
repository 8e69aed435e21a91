package com.mirario.android;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.weather.PremiumHelperFacade;

class PremiumStatus {

    /**
     * Depends only on premium status, not on the stored preference.
     */
    static boolean isDynamicLocationEnabled() {
        return PremiumHelperFacade.isPremium();
    }

    static boolean isPremium() {
        return PremiumHelperFacade.isPremium();
    }

    /**
     * Writes asynchronously through apply(), so a read right after may not see the change on disk
     * yet.
     */
    static void setDynamicLocationEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("DYNAMIC_LOCATION", enabled)
                .apply();
    }
}
