package util;

import java.util.function.Supplier;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Allows an ad once the given number of seconds has passed since its timestamp.
 */
public class TimeCapping {
    private final Supplier<Long> seconds;
    private long timestamp;

    private TimeCapping(final Supplier<Long> seconds, final long timestamp) {
        this.seconds = seconds;
        this.timestamp = timestamp;
    }

    /** With startNow, the capping counts from now instead of the timestamp. */
    public static TimeCapping create(final Supplier<Long> seconds, final long timestamp, final boolean startNow) {
        return new TimeCapping(seconds, startNow ? System.currentTimeMillis() : timestamp);
    }

    public boolean isAllowed() {
        return System.currentTimeMillis() - timestamp >= seconds.get() * 1000L;
    }

    public void update() {
        timestamp = System.currentTimeMillis();
    }

    public void clear() {
        timestamp = 0L;
    }
}
