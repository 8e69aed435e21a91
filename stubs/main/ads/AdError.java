package ads;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Why an ad was not shown or not loaded.
 */
public class AdError {
    public static final AdError PremiumUser = new AdError("premium user");
    public static final AdError AdFraud = new AdError("no loaded ad (ad fraud prevention)");
    public static final AdError CappingNotPassed = new AdError("capping time not passed");
    public static final AdError AppInBackground = new AdError("app in background");
    public static final AdError BackgroundThresholdNotPassed = new AdError("background threshold not passed");
    public static final AdError RequestInProgress = new AdError("request in progress");

    private final String message;

    public AdError(final String message) {
        this.message = message;
    }

    public String describe() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }

    public static class LoadFailed extends AdError {
        public LoadFailed(final String message) {
            super("load failed: " + message);
        }
    }
}
