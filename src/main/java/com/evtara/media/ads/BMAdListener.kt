package com.evtara.media.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * Adds optional hooks to the Google Mobile Ads AdListener. Each hook defaults to a no-op, so
 * subclasses override only what they need.
 */
abstract class BMAdListener : AdListener() {
    /**
     * Handle actions based on Ad view creation
     */
    open fun onAdViewCreated(adManagerAdView: AdManagerAdView) {}

    /**
     * Handle actions based on Interstitial ad view creation
     */
    open fun onInterstitialAdViewCreated(adManagerInterstitialAd: AdManagerInterstitialAd) {}

    /**
     * Handle actions based on Interstitial ad is ready
     */
    open fun onAdReady(adManagerInterstitialAd: AdManagerInterstitialAd) {}
}
