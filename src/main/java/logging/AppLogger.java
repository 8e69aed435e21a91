/*
 * Static pass-throughs to android.util.Log under a single fixed tag. debug and the one-argument d
 * log identically.
 */
package logging;

import android.util.Log;

/**
 * The app's logger over android.util.Log, under one tag.
 */
public final class AppLogger {
    private static final String TAG = "Mirario";

    private AppLogger() {
    }

    public static void debug(final String message) {
        Log.d(TAG, message);
    }

    public static void error(final Throwable error, final String message) {
        Log.e(TAG, message, error);
    }

    /** Formats the message with String.format. */
    public static void d(final String format, final Object... args) {
        // Formats with the default locale, and a format that does not fit its arguments throws an
        // IllegalFormatException before anything is logged.
        Log.d(TAG, String.format(format, args));
    }

    public static void d(final String message) {
        Log.d(TAG, message);
    }

    public static void i(final String message) {
        Log.i(TAG, message);
    }

    public static void w(final String message) {
        Log.w(TAG, message);
    }
}
