/*
 * Implements DeviceCapabilitiesRepository by delegating to DeviceCapabilitiesApi and converting
 * its stream to DataState values, keeping no cache or state of its own.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.http.DeviceCapabilitiesApi
import com.evtara.media.sdk.model.configuration.immersivefeatures.DeviceCapability
import com.evtara.media.sdk.repository.DeviceCapabilitiesRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * The Koin annotation registers a single shared instance of this repository.
 */
@Single
class DeviceCapabilitiesRepositoryImpl(
    private val deviceCapabilitiesApi: DeviceCapabilitiesApi
) : DeviceCapabilitiesRepository {
    override fun fetch5GDevices(): Publisher<DataState<List<DeviceCapability>, Throwable>> {
        // mapToDataState wraps the API stream in DataState, so callers receive either the list or
        // a Throwable through one type.
        return deviceCapabilitiesApi
            .fetch5GDevices()
            .mapToDataState()
    }
}
