/*
 * Describes a banner or interstitial ad request by unit ID and slot name. If
 * BMAdConfigurator.testAds is set at construction, adUnitID returns a fixed test ID, while
 * displayAdUnitID keeps the ID passed in.
 */
package com.evtara.media.ads

sealed class BMAdData(open val adUnitID: String, val slotName: String) {
    internal abstract val displayAdUnitID: String

    class Banner(adUnitID: String, slotName: String) : BMAdData(adUnitID, slotName) {
        private val activeAdUnitID = if (BMAdConfigurator.testAds) {
            "ca-app-pub-3940256099942544/6300978111" // Test AdUnitID for banner ads
        } else {
            adUnitID
        }

        override val adUnitID: String
            get() = activeAdUnitID

        /**
         * Here adUnitID is the constructor parameter, not the overridden property, so this keeps
         * the caller's ID even in test mode.
         */
        override val displayAdUnitID: String = adUnitID
    }

    class Interstitial(adUnitID: String, slotName: String) : BMAdData(adUnitID, slotName) {
        private val activeAdUnitID = if (BMAdConfigurator.testAds) {
            "ca-app-pub-3940256099942544/1033173712" // Test AdUnitID for interstitial ads
        } else {
            adUnitID
        }

        override val adUnitID: String
            get() = activeAdUnitID

        override val displayAdUnitID: String = adUnitID
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Banner and Interstitial never compare equal. Within one type, equality uses the active
        // ID, so in test mode two requests that differ only in their passed ID are equal.
        if (other?.javaClass != javaClass) return false

        other as BMAdData

        if (adUnitID != other.adUnitID) return false
        if (slotName != other.slotName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adUnitID.hashCode()
        result = 31 * result + slotName.hashCode()
        return result
    }
}
