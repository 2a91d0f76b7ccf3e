package com.evtara.media.ads

import android.content.Context
import com.evtara.media.ads.configuration.BMAdAmazonAPSConfiguration
import com.evtara.media.ads.configuration.BMAdPrebidConfiguration
import com.evtara.media.ads.configuration.BMAdSize

/**
 * The app-wide ad settings: whether ads show, test modes, the size of each slot, the header-bidding
 * services (Amazon APS, Prebid) and the targeting parameters that reach them.
 */
object BMAdConfigurator {
    /**
     * When false, ad views render nothing.
     */
    var showAds: Boolean = true

    /**
     * Shows each banner's real ad unit ID as a label above the ad.
     */
    var showAdUnits: Boolean = false

    /**
     * Ad data created while this is set uses Google's test ad unit IDs.
     */
    var testAds: Boolean = false

    /**
     * Asks the header-bidding services for their test inventory.
     */
    var testAdInventory: Boolean = false

    /**
     * Sizes by slot name (see [BMAdSlots]); a slot with no size loads no ad.
     */
    var adSizes: Map<String, BMAdSize> = emptyMap()

    var amazonConfiguration: BMAdAmazonAPSConfiguration? = null

    var prebidConfiguration: BMAdPrebidConfiguration? = null

    val targetingParameters: BMAdTargetingParameters = BMAdTargetingParameters()

    /**
     * Starts the configured header-bidding services; each waits for consent through
     * [targetingParameters] before it initializes its SDK.
     */
    fun initialize(context: Context) {
        val applicationContext = context.applicationContext
        amazonConfiguration?.initialize(applicationContext, targetingParameters)
        prebidConfiguration?.initialize(applicationContext, targetingParameters)
    }
}
