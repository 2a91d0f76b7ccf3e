/*
 * Shows a splash interstitial ad as a startup step and suspends until the listener reports that
 * the ad was dismissed or failed to show. Either callback resumes the stored continuation and
 * clears it. Without a splash ad unit ID the step is skipped.
 */
package ca.talveno.mobile.android.startup.steps

import ca.talveno.mobile.android.ads.splashAdUnit
import ca.talveno.mobile.android.main.activity.MainActivity
import com.evtara.media.ads.BMInterstitial
import com.evtara.media.ads.BMInterstitialAdListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class InterstitialAdCoordinator : StartupCoordinator, BMInterstitialAdListener {

    /**
     * Filled before the ad is requested, so a listener callback that fires during creation still
     * finds it.
     */
    private var pendingContinuation: CancellableContinuation<Unit>? = null

    override fun onAdDismissed() {
        super.onAdDismissed()
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
    }

    override fun onAdFailedToShowFullScreenContent() {
        super.onAdFailedToShowFullScreenContent()
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
    }

    override suspend fun start(activity: MainActivity) {
        val adUnitId = splashAdUnit ?: return
        // Resumed once the ad is dismissed or fails to show
        suspendCancellableCoroutine {
            pendingContinuation = it
            BMInterstitial.createInterstitialAd(activity, adUnitId, listener = this)
        }
    }
}
