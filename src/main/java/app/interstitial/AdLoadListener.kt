package app.interstitial

import android.app.Activity
import ads.AdError

/**
 * Told by an ad provider how loading an ad goes.
 */
interface AdLoadListener {
    fun onLoadingStarted()

    /**
     * Also passes the activity the load was made for.
     */
    fun onLoadingFailed(activity: Activity, error: AdError.LoadFailed)

    fun onAdLoaded()
}
