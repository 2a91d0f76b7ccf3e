package com.evtara.media.ads

import android.location.Location
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the ad services may use to target ads, and the consent that allows each use. Every value is
 * a state flow, so a service that starts later still reads the latest value.
 */
class BMAdTargetingParameters {
    /**
     * False until the user has answered the consent prompt.
     */
    val consentGathered: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val apsConsent: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val prebidConsent: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val smartIdConsent: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val storeUrl: MutableStateFlow<String?> = MutableStateFlow(null)
    private val mutableLastKnownLocation = MutableStateFlow<Location?>(null)
    val lastKnownLocation: StateFlow<Location?> = mutableLastKnownLocation

    /**
     * The device's last location fix, published through [lastKnownLocation].
     */
    var knownLastLocation: Location?
        get() = mutableLastKnownLocation.value
        set(value) {
            mutableLastKnownLocation.value = value
        }
    val smartId: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * The audience cohorts of the welredor SDK.
     */
    val cohorts: MutableStateFlow<String?> = MutableStateFlow(null)
}
