package util;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Which capping an interstitial request passes.
 */
public enum CappingKind {
    GLOBAL, ON_ACTION
}
