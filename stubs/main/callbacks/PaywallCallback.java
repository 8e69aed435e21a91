package callbacks;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Told how the paywall ended.
 */
public interface PaywallCallback<T> {
    void onResult(T result);
}
