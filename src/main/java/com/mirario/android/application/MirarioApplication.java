/*
 * Application subclass that hands itself to PremiumHelperFacade.initPremiumHelper right after the
 * base onCreate runs.
 */
package com.mirario.android.application;

import android.app.Application;

import app.weather.PremiumHelperFacade;

public class MirarioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PremiumHelperFacade.initPremiumHelper(this);
    }
}
