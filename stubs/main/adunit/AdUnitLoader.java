package adunit;

import config.Configuration;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Hands out the ad unit of its interstitials.
 */
public class AdUnitLoader {
    public AdUnitProvider getInterstitialAdUnitProvider(final Configuration configuration) {
        return new AdUnitProvider("stand-in-interstitial");
    }

    public static class AdUnitProvider {
        private final String adUnitId;

        AdUnitProvider(final String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }
    }
}
