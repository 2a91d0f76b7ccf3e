package com.evtara.media.ads.internal

import android.content.Context
import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdListener
import com.evtara.media.ads.BMAdSlots
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Creates the Ad Manager banner for a slot and requests its ad.
 */
internal object BMAdLoader {
    fun createAdView(context: Context, adData: BMAdData.Banner, listener: BMAdListener?) {
        val adSize = BMAdSlots.getGAMAdSizeForSlotName(adData.slotName) ?: return
        val adView = AdManagerAdView(context)
        adView.adUnitId = adData.adUnitID
        adView.setAdSize(adSize)
        if (listener != null) {
            adView.adListener = listener
            listener.onAdViewCreated(adView)
        }
        adView.loadAd(AdManagerAdRequest.Builder().build())
    }
}
