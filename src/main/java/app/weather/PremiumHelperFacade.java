/*
 * Puts named static methods in front of the instance returned by c_2.M(), so callers use readable
 * names instead of its short-named members. Almost every method is a one-line delegation to that
 * instance. initPremiumHelper hands a configuration built from the application to c_2.i0 and then
 * makes one more call on the instance. The premium flag from isPremium also drives this class's
 * own ad logic, since showInterstitialAd and shouldShowAds both check it.
 */
package app.weather;

import ads.InterstitialListener;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.mirario.android.R;
import com.zipoapps.premiumhelper.c_2;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import billing.PurchaseResult;
import callbacks.PaywallCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.AppLogger;

public class PremiumHelperFacade {

    public static boolean isPremium() {
        return c_2.M().Y();
    }

    public static void refreshPremium() {
        c_2.M().a0();
    }

    /**
     * The configuration is built with false as its second argument, and the follow-up call on
     * c_2.M() runs only after c_2.i0 has received that configuration.
     */
    public static void initPremiumHelper(Application application) {
        c_2.i0(
                application,
                new PremiumHelperConfiguration.a_2(application, false).a()
        );
        c_2.M().X().j();
    }

    public static boolean canShowPremiumContent() {
        return c_2.M().j0();
    }

    /**
     * Both strings are resolved through the given activity before being passed on with it, so they
     * follow that activity's locale and resources.
     */
    public static void showRateDialog(Activity activity) {
        c_2.M().K()
                .b(
                        activity, activity.getString(R.string.remove_ads),
                        activity.getString(R.string.subscribe_remove_ads_subtext)
                );
    }

    /**
     * Shows paywall
     *
     * @param appCompatActivity context
     * @param callback          callback passed to the paywall
     */
    public static void showPaywall(AppCompatActivity appCompatActivity,
                                   PaywallCallback<PurchaseResult> callback) {
        c_2.M().w0(appCompatActivity, callback);
    }

    /**
     * Shows an interstitial ad.
     * <p>
     * Ads are not shown to premium users.
     *
     * @param activity context
     */
    public static void showInterstitialAd(Activity activity) {
        // Logging happens before the premium check, so this line is written even when no ad is
        // shown.
        AppLogger.d(
                "InterstitialAd: showInterstitialAd(): Activity=%s",
                activity.getClass().getSimpleName()
        );
        if (!isPremium()) {
            // A new InterstitialListener is created for each ad request rather than reused.
            c_2.M().E().b().showAd(activity, new InterstitialListener());
        }
    }

    /**
     * shows special offer dialog
     *
     * @param activity context
     */
    public static void showSpecialOffer(Activity activity) {
        c_2.M().A0(activity);
    }

    /**
     * Shows premium dialog
     *
     * @param fragmentManager fragment manager
     */
    public static void showPremiumDialog(FragmentManager fragmentManager) {
        c_2.M().B0(fragmentManager);
    }

    /**
     * shows premium screen
     *
     * @param activity context
     */
    public static void showPremiumScreen(AppCompatActivity activity) {
        c_2.M().E0(activity);
    }

    public static void ignoreNextAppStart() {
        c_2.M().ignoreNextAppStart();
    }

    public static boolean isConsentRequired() {
        return c_2.M().isConsentRequired();
    }

    public static void showPrivacyPolicy(Activity activity) {
        c_2.M().showPrivacyPolicy(activity);
    }

    public static void showTermsOfService(Activity activity) {
        c_2.M().showTermsOfService(activity);
    }

    public static void contactSupport(Activity activity) {
        c_2.M().contactSupport(activity);
    }

    /**
     * onDone is a Kotlin no-argument callback returning Unit, passed through unchanged.
     */
    public static void showConsentDialog(AppCompatActivity activity, Function0<Unit> onDone) {
        c_2.M().showConsentDialog(activity, onDone);
    }

    public static boolean shouldShowAds() {
        // Because && short-circuits, canShowPremiumContent is not called at all for a premium
        // user, who always gets false here.
        return !isPremium() && canShowPremiumContent();
    }
}
