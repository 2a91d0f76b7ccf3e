package com.evtara.media.ads

import android.app.Activity

/**
 * Interstitial (full-screen) ads. Stand-in: no ad network is reached here, so no ad loads and the
 * listener hears at once that the ad failed to show, which lets the screens waiting on it go on.
 */
object BMInterstitial {
    fun createInterstitialAd(activity: Activity, adUnitId: String, listener: BMInterstitialAdListener? = null) {
        listener?.onAdFailedToShowFullScreenContent()
    }
}

/** Hears how an interstitial ad ended; each hook does nothing unless overridden. */
interface BMInterstitialAdListener {
    fun onAdDismissed() {}

    fun onAdFailedToShowFullScreenContent() {}
}
