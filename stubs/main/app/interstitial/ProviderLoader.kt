package app.interstitial

import com.zipoapps.premiumhelper.Analytics
import config.Configuration
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Picks the ad network of its interstitials: here always the stand-in network.
 */
class ProviderLoader(private val scope: CoroutineScope, private val analytics: Analytics) {
    fun getInterstitialProvider(configuration: Configuration): AdProvider<*> = AdProvider("stand-in interstitial")
}
