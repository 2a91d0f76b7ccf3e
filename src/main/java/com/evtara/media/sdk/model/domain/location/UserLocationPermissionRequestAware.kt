package com.evtara.media.sdk.model.domain.location

import com.dralanor.trikot.streams.reactive.MutablePublisher

/**
 * Both members are mutable publishers, so any holder can emit into them, not just observe.
 */
interface UserLocationPermissionRequestAware {
    /**
     * Emits when the user location permission is requested
     */
    val onUserLocationPermissionRequested: MutablePublisher<Boolean>

    /**
     * Result of the user location request
     */
    val userLocationRequestResult: MutablePublisher<UserLocationRequestResult>
}
