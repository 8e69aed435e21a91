package ads;

import util.CappingKind;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Told what becomes of one interstitial request; by default not forced and under global capping.
 */
public class InterstitialListener {
    private final boolean forced;
    private final CappingKind cappingType;
    private final long timestamp;

    public InterstitialListener() {
        this(false, CappingKind.GLOBAL, System.currentTimeMillis());
    }

    public InterstitialListener(final boolean isForced, final CappingKind cappingType, final long timestamp) {
        this.forced = isForced;
        this.cappingType = cappingType;
        this.timestamp = timestamp;
    }

    public boolean isForced() {
        return forced;
    }

    public CappingKind getCappingType() {
        return cappingType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void onAdError(final AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdShown() {
    }

    public void onAdClosed() {
    }
}
