package ads;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 */
public enum AdType {
    INTERSTITIAL
}
