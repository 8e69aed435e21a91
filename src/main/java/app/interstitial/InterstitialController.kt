package app.interstitial

import android.app.Activity
import ads.InterstitialListener
import util.CappingKind

/**
 * Shows interstitials when its rules allow; the premium library hands it out as its interstitial
 * controller.
 */
interface InterstitialController {
    val isAdLoaded: Boolean

    fun showAd(activity: Activity, requestCallback: InterstitialListener)

    /**
     * Takes the kind of request; showAd takes none.
     */
    fun canShowAd(cappingType: CappingKind): Boolean
}
