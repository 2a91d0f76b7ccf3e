/*
 * Maps slot names, such as the constants below, to sizes and partner slot IDs held in
 * BMAdConfigurator, returning null when a slot is not configured.
 */
package com.evtara.media.ads

import com.evtara.media.ads.configuration.BMAdSize
import com.google.android.gms.ads.AdSize

object BMAdSlots {
    const val BANNER = "banner"
    const val MEDIUM_RECTANGLE = "mediumRectangle"
    const val INTERSTITIAL = "interstitial"
    const val FLUID = "fluid"

    fun getAdSizeForSlotName(slotName: String): BMAdSize? {
        return BMAdConfigurator.adSizes[slotName]
    }

    fun getGAMAdSizeForSlotName(slotName: String): AdSize? {
        val size = getAdSizeForSlotName(slotName)
        return if (size != null) AdSize(size.width, size.height) else null
    }

    fun getAPSSlotUUIDForSlotName(slotName: String): String? {
        // Returns null both when the Amazon configuration is absent and when it has no entry for
        // the slot; the Prebid lookup below behaves the same way.
        return BMAdConfigurator.amazonConfiguration?.getSlots()?.get(slotName)
    }

    fun getPrebidConfigIdForSlotName(slotName: String): String? {
        return BMAdConfigurator.prebidConfiguration?.getSlots()?.get(slotName)
    }
}
