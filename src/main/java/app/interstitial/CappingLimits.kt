package app.interstitial

import util.CappingKind
import util.TimeCapping

/**
 * The two time cappings of interstitials: the global one, and the one for ads asked for on a
 * user's action. Each kind of request passes only its own capping.
 */
class CappingLimits(private val global: TimeCapping, private val onAction: TimeCapping) {

    /**
     * A when expression must be exhaustive, so a new CappingKind needs its own branch here.
     */
    fun isAllowed(kind: CappingKind): Boolean = when (kind) {
        CappingKind.GLOBAL -> global.isAllowed
        CappingKind.ON_ACTION -> onAction.isAllowed
    }

    /** An ad was just shown: both cappings start counting from now. */
    fun reset() {
        // Any shown ad restarts both, whichever kind of request asked for it.
        global.update()
        onAction.update()
    }

    /** A new session: both cappings allow an ad at once. */
    fun resetSession() {
        global.clear()
        onAction.clear()
    }
}
