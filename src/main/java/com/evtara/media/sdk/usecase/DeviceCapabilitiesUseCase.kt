/*
 * Reports a device identifier and 5G capability as a data-state stream, and persists that
 * capability.
 */
package com.evtara.media.sdk.usecase

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface DeviceCapabilitiesUseCase {
    fun deviceIdentifier(): String

    fun is5GCapable(): Publisher<DataState<Boolean, Throwable>>

    fun persist5GCapability()
}
