package com.evtara.media.sdk.model.domain.location

sealed class UserLocationRequestResult {
    data class Value(val latitude: Double, val longitude: Double) : UserLocationRequestResult()
    /**
     * Carries no coordinates; callers must handle it apart from Value.
     */
    data object NotAvailable : UserLocationRequestResult()
}
