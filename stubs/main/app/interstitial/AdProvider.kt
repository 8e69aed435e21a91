package app.interstitial

import android.app.Activity
import ads.InterstitialListener
import kotlinx.coroutines.delay

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * An ad network that loads its ad at once and shows it by calling the listener's callbacks
 * (shown, impression, closed); showing uses the loaded ad up.
 */
class AdProvider<T>(private val ad: T) {
    var isLoaded = false
        private set

    fun load(activity: Activity, adUnitId: String, listener: AdLoadListener) {
        listener.onLoadingStarted()
        isLoaded = true
        listener.onAdLoaded()
    }

    fun show(activity: Activity, adUnitId: String, loadListener: AdLoadListener, listener: InterstitialListener) {
        isLoaded = false
        listener.onAdShown()
        listener.onAdImpression()
        listener.onAdClosed()
    }

    /** The loaded ad after the delay, or null. */
    suspend fun awaitLoad(delayTime: Long): T? {
        delay(delayTime)
        return if (isLoaded) ad else null
    }
}
