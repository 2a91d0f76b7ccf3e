/*
 * Top-level helpers that read advertising settings from the app's current configuration. Each
 * returns null when the configuration, its advertisement section or its AdMob block is missing. A
 * fragment extension uses the default ad unit to create an interstitial ad.
 */
package ca.talveno.mobile.android.ads

import android.os.Bundle

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.fragment.BaseFragment

import com.evtara.media.ads.BMInterstitial
import com.evtara.media.sdk.helper.ads.PrerollImaParamsAlgo
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdMobAdvertisement
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.sdk.usecase.viewdata.buildAdUnitId

fun getAdConfiguration(): AdvertisementConfiguration? {
    return App.instance.configuration?.advertisement
}

fun getAdMobConfiguration(): AdMobAdvertisement? {
    return getAdConfiguration()?.adMob
}

fun getDefaultAdUnit(): String? {
    return getAdMobConfiguration()?.adUnitID
}

fun getPrerollImaParamsAlgo(): PrerollImaParamsAlgo? {
    return getAdMobConfiguration()?.prerollImaParamsAlgo
}

/**
 * The getter re-reads the configuration on every access, so the value follows configuration
 * changes.
 */
val splashAdUnit: String?
    get() = getAdMobConfiguration()?.adUnitSplashID

fun getVideoAdTagSuffix(): String? {
    return getAdMobConfiguration()?.videoAdTagSuffix
}

fun getVideoAdUnit(): String? {
    return getAdMobConfiguration()?.videoUnitID
}

fun BaseFragment.tryShowInterstitialAd(savedInstanceState: Bundle?, adInfo: AdInfo.Section?) {
    val adUnit = getDefaultAdUnit()
    // only show interstitial if it ads enabled in config
    // and have required ad unit and info
    if (savedInstanceState == null && adInfo != null && adInfo.showInterstitialAds && adUnit != null) {
        val activity = requireActivity()
        // The section's interstitial tag is combined with the default unit to form the unit ID
        // used.
        val fullAdUnit = buildAdUnitId(adUnit, adInfo.interstitialTag)
        BMInterstitial.createInterstitialAd(activity, fullAdUnit)
    }
}
