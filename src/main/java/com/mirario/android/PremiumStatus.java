/*
 * Answers premium questions through PremiumHelperFacade and stores the dynamic location switch in
 * the default shared preferences.
 */
package com.mirario.android;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.weather.PremiumHelperFacade;

class PremiumStatus {

    /**
     * Premium users only, as long as the stored preference has not turned it off.
     */
    static boolean isDynamicLocationEnabled(Context context) {
        return PremiumHelperFacade.isPremium()
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("DYNAMIC_LOCATION", true);
    }

    static boolean isPremium() {
        return PremiumHelperFacade.isPremium();
    }

    /**
     * Writes the key that isDynamicLocationEnabled reads; apply() updates the preferences in
     * memory at once and writes to disk in the background.
     */
    static void setDynamicLocationEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("DYNAMIC_LOCATION", enabled)
                .apply();
    }
}
