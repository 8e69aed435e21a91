/*
 * Coordinates interstitial ads: it loads ads in advance through a swappable provider and gates
 * each show request behind premium, fraud, capping, foreground, hot-start and in-progress checks.
 * It tracks the resumed activity and the process foreground state through lifecycle callbacks
 * registered at construction. Loads start from preCacheAd, and failures retry with growing delays.
 * Each show runs through a wrapped listener, so the manager's own bookkeeping runs before the
 * caller's callback. pendingRequest is shared state set by showAd and cleared on close, error or
 * load failure.
 */
package app.interstitial

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.pow
import ads.AdError
import ads.AdType
import ads.InterstitialListener
import util.ActivityLifecycleAdapter
import util.CappingKind
import util.TimeCapping
import com.zipoapps.premiumhelper.Analytics
import com.zipoapps.premiumhelper.c_2 as PremiumHelper
import com.zipoapps.premiumhelper.Preferences
import com.zipoapps.premiumhelper.performance.PerformanceTracker
import reporting.AdTracker
import tracking.AdPerformanceTracker
import logging.AppLogger as Logger
import config.Configuration
import settings.ConfigKeys.PH_BACKGROUND_INTERSTITIAL_THRESHOLD
import settings.ConfigKeys.PH_INTERSTITIAL_CAPPING_SECONDS
import settings.ConfigKeys.PH_INTERSTITIAL_CAPPING_TYPE
import settings.ConfigKeys.PH_INTERSTITIAL_ON_ACTION_CAPPING_SECONDS
import settings.ConfigKeys.PH_PREVENT_AD_FRAUD
import adunit.AdUnitLoader

class InterstitialManager(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val configuration: Configuration,
    private val preferences: Preferences,
    private val analytics: Analytics
) : InterstitialController, AdLoadListener {

    /**
     * Counts consecutive load failures to drive the backoff delay; it is reset by a successful
     * load and by onConfigurationReady.
     */
    private var retryCount = 0
    /**
     * Built on first use, so both cappers read the stored timestamp only once; later writes in
     * onAdClosed affect them only after this object is recreated. The capping-second lambdas are
     * passed rather than values, letting each capper read configuration when it evaluates them.
     */
    private val cappingLimits: CappingLimits by lazy {
        CappingLimits(
            TimeCapping.create(
                { configuration.get(PH_INTERSTITIAL_CAPPING_SECONDS).toLong() },
                preferences.getLong("interstitial_capping_timestamp", 0L),
                false
            ),
            TimeCapping.create(
                { configuration.get(PH_INTERSTITIAL_ON_ACTION_CAPPING_SECONDS).toLong() },
                preferences.getLong("interstitial_capping_timestamp", 0L),
                false
            )
        )
    }
    private val providerLoader = ProviderLoader(phScope, analytics)
    private val adUnitLoader = AdUnitLoader()
    /**
     * Both providers start from the configuration available at construction and are replaced in
     * onConfigurationReady.
     */
    private var adProvider: AdProvider<*> = providerLoader.getInterstitialProvider(configuration)
    private var adUnitProvider = adUnitLoader.getInterstitialAdUnitProvider(configuration)
    /**
     * Non-null while a show is in flight; a second showAd during that time is rejected.
     */
    private var pendingRequest: InterstitialListener? = null
    private var currentActivity: Activity? = null
    private var lastHotStartTime: Long? = null
    /**
     * Null until the first process onStart, which is how observeForeground tells a cold start from
     * a hot start.
     */
    private var isForeground: Boolean? = null
    private var lastLoadStartTime: Long = 0

    init {
        registerActivityCallbacks()
        observeForeground()
        observeAppStart()
    }

    private fun onAdClicked() {
        Logger.d("$LOG_TAG onClick")
        analytics.logAdClick(AdType.INTERSTITIAL)
    }

    private fun onAdClosed() {
        Logger.d("$LOG_TAG onClosed")
        // Clears the in-flight request first so a new show can proceed, then starts loading the
        // next ad.
        resetAndPreCache()
        cappingLimits.reset()
        // Under GLOBAL capping the close time is persisted so the capping window can be restored
        // from preferences.
        if (configuration.getEnum<Configuration.CappingType>(PH_INTERSTITIAL_CAPPING_TYPE) == Configuration.CappingType.GLOBAL) {
            preferences.putLong("interstitial_capping_timestamp", System.currentTimeMillis())
        }
    }

    private fun onAdError(activity: Activity, error: AdError) {
        Logger.w("$LOG_TAG onError: error=$error")
        resetAndPreCache()
        AdTracker.reportAdError(activity, INTERSTITIAL, error.describe())
    }

    private fun onAdImpression() {
        Logger.d("$LOG_TAG onImpression")
        AdPerformanceTracker.trackImpression(PremiumHelper.getInstance().adsTracking)
    }

    private fun resetAndPreCache() {
        pendingRequest = null
        preCacheAd()
    }

    private fun onLoadingFinished(isSuccess: Boolean) {
        val timeElapsed = System.currentTimeMillis() - lastLoadStartTime
        Logger.d("$LOG_TAG onLoadingFinished:time=$timeElapsed")
        PerformanceTracker.getInstance().onInterstitialLoadingFinished(timeElapsed)
    }

    private fun onAdShown() {
        Logger.d("$LOG_TAG onStartShow")
        AdPerformanceTracker.trackShowStart(PremiumHelper.getInstance().adsTracking)
        analytics.logAdShow(AdType.INTERSTITIAL)
    }

    private fun preCacheAd(delayMs: Long = 0) {
        Logger.d("$LOG_TAG preCacheAd. Delay = $delayMs")
        val activity = currentActivity ?: return
        // The ad unit id is read before the delay, so a delayed load uses the id current at
        // scheduling time.
        val interstitialAdUnitId = interstitialAdUnitId
        // An activity-bound scope cancels the pending delayed load if that activity is destroyed;
        // other activities fall back to the shared scope.
        val scope = if (activity is LifecycleOwner) activity.lifecycleScope else phScope
        scope.launch {
            delay(delayMs)
            adProvider.load(activity, interstitialAdUnitId, this@InterstitialManager)
        }
    }

    private fun observeAppStart() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Session capping restarts only when the process starts and the preferences report
                // no active session.
                if (configuration.getEnum<Configuration.CappingType>(PH_INTERSTITIAL_CAPPING_TYPE) == Configuration.CappingType.SESSION
                    && !preferences.isSessionActive
                ) {
                    cappingLimits.resetSession()
                }
            }
        })
    }

    private fun wrapRequestCallback(activity: Activity, requestCallback: InterstitialListener): InterstitialListener {
        // The wrapper copies the caller's forced flag, capping type and timestamp so it is judged
        // exactly like the original request.
        return object : InterstitialListener(requestCallback.isForced, requestCallback.cappingType, requestCallback.timestamp) {
            override fun onAdError(adError: AdError) {
                this@InterstitialManager.onAdError(activity, adError)
                requestCallback.onAdError(adError)
            }

            override fun onAdImpression() {
                this@InterstitialManager.onAdImpression()
                requestCallback.onAdImpression()
            }

            override fun onAdClicked() {
                this@InterstitialManager.onAdClicked()
                requestCallback.onAdClicked()
            }

            override fun onAdShown() {
                this@InterstitialManager.onAdShown()
                requestCallback.onAdShown()
            }

            override fun onAdClosed() {
                this@InterstitialManager.onAdClosed()
                requestCallback.onAdClosed()
            }
        }
    }

    private fun registerActivityCallbacks() {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityResumed(activity: Activity) {
                if (currentActivity != activity) {
                    currentActivity = activity
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Clears only when the paused activity is still the tracked one, so a late pause
                // from an older activity cannot erase a newer resumed one.
                if (currentActivity == activity) {
                    currentActivity = null
                }
            }
        })
    }

    fun onConfigurationReady() {
        Logger.d("$LOG_TAG onConfigurationReady")
        adProvider = providerLoader.getInterstitialProvider(configuration)
        adUnitProvider = adUnitLoader.getInterstitialAdUnitProvider(configuration)
        retryCount = 0
        preCacheAd()
    }

    /**
     * Suspends on the current provider's awaitLoad with the given delay; if onConfigurationReady
     * swaps the provider, later calls use the new one.
     */
    suspend fun loadAd(delayTime: Long): Any? {
        return adProvider.awaitLoad(delayTime)
    }

    override fun onLoadingStarted() {
        Logger.d("$LOG_TAG onLoadingStarted")
        // Marks the start time that onLoadingFinished subtracts from to report load duration.
        lastLoadStartTime = System.currentTimeMillis()
        PerformanceTracker.getInstance().onInterstitialLoadingStarted()
    }

    override fun onLoadingFailed(activity: Activity, error: AdError.LoadFailed) {
        onLoadingFinished(false)
        AdTracker.reportAdError(activity, INTERSTITIAL, error.describe())
        // Drops any in-flight request so the next show is not blocked by a load that failed.
        pendingRequest = null
        // Retry with exponential backoff
        val delay = 2.0.pow(++retryCount).toLong() * 1000L
        preCacheAd(delay)
    }

    override fun showAd(activity: Activity, requestCallback: InterstitialListener) {
        Logger.d("$LOG_TAG showInterstitialAd")
        if (preferences.isPremium) {
            Logger.i("$LOG_TAG User is Premium. Don't show ad for Premium users")
            requestCallback.onAdError(AdError.PremiumUser)
            return
        }
        // With fraud prevention on, an unloaded ad is rejected here instead of being left to the
        // provider.
        if (configuration.get(PH_PREVENT_AD_FRAUD) && !isAdLoaded) {
            Logger.i("$LOG_TAG Ad forbidden by AD Fraud")
            requestCallback.onAdError(AdError.AdFraud)
            return
        }
        // Forced requests skip capping but still face every other check.
        if (!requestCallback.isForced && !cappingLimits.isAllowed(requestCallback.cappingType)) {
            Logger.i("$LOG_TAG Skip Ad. Capping time not passed")
            requestCallback.onAdError(AdError.CappingNotPassed)
            return
        }
        // Null (before the first start) counts as background, so nothing is shown until the
        // process has started.
        if (isForeground != true) {
            Logger.i("$LOG_TAG Skip Ad. App is in background")
            requestCallback.onAdError(AdError.AppInBackground)
            return
        }

        val backgroundThreshold = configuration.get(PH_BACKGROUND_INTERSTITIAL_THRESHOLD)
        // With no hot start recorded the gap is Long.MAX_VALUE, which never blocks. The comparison
        // is in milliseconds: with a threshold of 5000, returning 3000 ms ago gives 3000 <= 5000
        // and the ad is skipped.
        val timeSinceHotStart = lastHotStartTime?.let { System.currentTimeMillis() - it } ?: Long.MAX_VALUE
        if (timeSinceHotStart <= backgroundThreshold) {
            Logger.i("$LOG_TAG Skip Ad. Background threshold time not passed")
            requestCallback.onAdError(AdError.BackgroundThresholdNotPassed)
            return
        }
        // Check and set happen under one lock so two concurrent show calls cannot both claim the
        // slot.
        synchronized(this) {
            if (pendingRequest != null) {
                Logger.i("$LOG_TAG Skip Ad. Previous request still in progress")
                requestCallback.onAdError(AdError.RequestInProgress)
                return
            }
            pendingRequest = requestCallback
        }

        // The manager is passed as the load listener and the wrapped callback as the show
        // listener, so close and error events reach onAdClosed or onAdError before the caller.
        adProvider.show(
            activity,
            interstitialAdUnitId,
            this,
            wrapRequestCallback(activity, requestCallback)
        )
    }

    override fun onAdLoaded() {
        onLoadingFinished(true)
        AdPerformanceTracker.trackLoaded(PremiumHelper.getInstance().adsTracking)
        retryCount = 0
    }

    override val isAdLoaded get() = adProvider.isLoaded

    /**
     * A lighter check than showAd: it ignores fraud prevention, foreground state, the hot-start
     * threshold and any in-flight request.
     */
    override fun canShowAd(cappingType: CappingKind): Boolean {
        return !preferences.isPremium && isAdLoaded && cappingLimits.isAllowed(cappingType)
    }

    private fun observeForeground() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Only the first onStart sees null; every later start follows an onStop and is
                // recorded as a hot start.
                val wasColdStart = isForeground == null
                isForeground = true
                if (!wasColdStart) {
                    // Only a return from the background counts as a hot start
                    lastHotStartTime = System.currentTimeMillis()
                    Logger.d("$LOG_TAG lastHotStartTime = $lastHotStartTime")
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                isForeground = false
            }
        })
    }

    fun onAdsProviderInitCompleted() {
        Logger.d("$LOG_TAG onAdsProviderInitCompleted")
        preCacheAd()
    }

    /**
     * Read through the provider on each access, so it reflects any replacement made in
     * onConfigurationReady.
     */
    private val interstitialAdUnitId: String get() = adUnitProvider.adUnitId

    companion object {
        private const val LOG_TAG = "[InterstitialManager]"
        /**
         * Ad type label passed to AdTracker.reportAdError on both load and show errors.
         */
        private const val INTERSTITIAL = "interstitial"
    }
}
