/*
 * Declares a source of DeviceCapability lists, delivered through a Publisher as DataState values
 * typed with a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.immersivefeatures.DeviceCapability
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface DeviceCapabilitiesRepository {
    fun fetch5GDevices(): Publisher<DataState<List<DeviceCapability>, Throwable>>
}
