package launch.hooks;

import android.app.Activity;

import com.zipoapps.premiumhelper.c_2;

import logging.AppLogger;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Its app-start hook, run as each activity is created: the library would show its app-start ad
 * here unless the app asked to ignore this start. The stand-in shows none; it only takes the
 * ignore request, so that it applies to one start.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void process(final Activity activity) {
        if (c_2.M().consumeIgnoreNextAppStart()) {
            AppLogger.d("app start of %s ignored", activity.getClass().getSimpleName());
        }
    }
}
