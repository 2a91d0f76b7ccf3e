package com.evtara.media.sdk.model.domain.location

import com.evtara.media.capi.models.Location

sealed class UserLocationRequestResult {
    data class Value(val latitude: Double, val longitude: Double) : UserLocationRequestResult() {
        /** The position as the content API's requests take it. */
        val location: Location
            get() = Location(latitude = latitude, longitude = longitude)
    }
    /**
     * Carries no coordinates; callers must handle it apart from Value.
     */
    data object NotAvailable : UserLocationRequestResult()
}
