package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import java.util.HashMap;

import ads.InterstitialListener;
import app.interstitial.InterstitialController;
import app.interstitial.InterstitialManager;
import billing.PurchaseResult;
import callbacks.PaywallCallback;
import config.Configuration;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import logging.AppLogger;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * The library's entry point: it answers unpaid (premium only where a test sets it through
 * Preferences), shows its interstitials through the app's InterstitialManager and an ad network
 * stand-in, needs no consent, and opens plain pages or a mail for its policy and support links.
 */
public class c_2 {
    private static final String PRIVACY_POLICY_URL = "https://example.com/privacy-policy";
    private static final String TERMS_URL = "https://example.com/terms";
    private static final String SUPPORT_MAIL = "mailto:support@example.com";
    private static c_2 instance;

    /** Whether ad performance is reported; the stand-in reports none. */
    public final boolean adsTracking = false;
    private final Preferences preferences;
    private final Ads ads;
    private boolean ignoreNextAppStart;

    private c_2(final Application application) {
        preferences = new Preferences(application);
        ads = new Ads(new InterstitialManager(CoroutineScopeKt.MainScope(), application,
                new Configuration(new HashMap<>()), preferences, new Analytics()));
    }

    public static void i0(final Application application, final PremiumHelperConfiguration configuration) {
        instance = new c_2(application);
    }

    public static c_2 M() {
        return instance;
    }

    public static c_2 getInstance() {
        return instance;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /** Premium status. */
    public boolean Y() {
        return preferences.isPremium();
    }

    /** Refreshes the purchases: the stand-in has none to read. */
    public void a0() {
        AppLogger.d("premium: no purchases to refresh");
    }

    /** Whether premium content may be shown. */
    public boolean j0() {
        return true;
    }

    /** The ads module, started by its j(). */
    public Ads X() {
        return ads;
    }

    public Ads E() {
        return ads;
    }

    /** The rating prompt. */
    public Rating K() {
        return new Rating();
    }

    /** The paywall: no purchase can be made here, so it answers unpaid. */
    public void w0(final AppCompatActivity activity, final PaywallCallback<PurchaseResult> callback) {
        callback.onResult(new PurchaseResult(false));
    }

    /** The special offer: the stand-in has none. */
    public void A0(final Activity activity) {
        AppLogger.d("premium: no special offer");
    }

    /** The premium dialog: the stand-in has none. */
    public void B0(final FragmentManager fragmentManager) {
        AppLogger.d("premium: no premium dialog");
    }

    /** The premium screen: the stand-in has none. */
    public void E0(final AppCompatActivity activity) {
        AppLogger.d("premium: no premium screen");
    }

    /** Asks for an interstitial after the delay. */
    public void p0(final Activity activity, final long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> ads.b().showAd(activity, new InterstitialListener()), delayMs);
    }

    /** A purchase of the product: it can't be paid here, so the user stays unpaid. */
    public void x0(final Activity activity, final String sku) {
        AppLogger.d("premium: purchase of %s not available", sku);
    }

    public void ignoreNextAppStart() {
        ignoreNextAppStart = true;
    }

    /** Read by the app-start hook: whether this start is to be ignored, clearing the request. */
    public boolean consumeIgnoreNextAppStart() {
        final boolean ignore = ignoreNextAppStart;
        ignoreNextAppStart = false;
        return ignore;
    }

    public boolean isConsentRequired() {
        return false;
    }

    public void showPrivacyPolicy(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
    }

    public void showTermsOfService(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)));
    }

    public void contactSupport(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(SUPPORT_MAIL)));
    }

    /** No consent is required here, so the dialog is done at once. */
    public void showConsentDialog(final AppCompatActivity activity, final Function0<Unit> onDone) {
        onDone.invoke();
    }

    /** The ads module. */
    public static class Ads {
        private final InterstitialManager interstitials;

        Ads(final InterstitialManager interstitials) {
            this.interstitials = interstitials;
        }

        /** Starts the ads: the configuration is fixed, so it is ready at once. */
        public void j() {
            interstitials.onConfigurationReady();
        }

        /** The interstitial controller. */
        public InterstitialController b() {
            return interstitials;
        }
    }

    /** The rating prompt. */
    public static class Rating {
        public void b(final Activity activity, final String title, final String text) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
