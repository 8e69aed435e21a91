package billing;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * The answer of a purchase.
 */
public class PurchaseResult {
    private final boolean purchased;

    public PurchaseResult(final boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
