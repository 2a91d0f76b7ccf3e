/*
 * Fetches the list of DeviceCapability entries from the URL held in the current configuration's
 * immersive features. The JSON array is decoded with the injected Json instance.
 */
package com.evtara.media.sdk.http

import com.evtara.media.sdk.factories.HttpRequestFactory
import com.evtara.media.sdk.model.configuration.immersivefeatures.DeviceCapability
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.reactive.ColdPublisher
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class DeviceCapabilitiesApi(
    private val requestFactory: HttpRequestFactory,
    private val json: Json,
    private val configurationUseCase: ConfigurationUseCase,
) {

    /**
     * ColdPublisher defers fetchDevices until its block runs, so the URL is read from the
     * configuration at that moment rather than when this method is called.
     */
    fun fetch5GDevices(): Publisher<List<DeviceCapability>> {
        return ColdPublisher { fetchDevices() }
    }

    private fun fetchDevices(): Publisher<List<DeviceCapability>> {
        val requestBuilder = RequestBuilder().apply {
            // The safe calls make this null when there is no current configuration or no
            // immersiveFeatures section.
            baseUrl = configurationUseCase.currentConfiguration?.immersiveFeatures?.deviceCapabilitiesUrl
            headers = mapOf("Accept" to "application/json")
        }
        return requestFactory.createHttpRequestPublisher(
            deserializer = ListSerializer(DeviceCapability.serializer()),
            requestBuilder = requestBuilder,
            headerProvider = DefaultHttpHeaderProvider(),
            customJson = json
        ).apply {
            // execute() starts the request before the publisher is returned.
            execute()
        }
    }
}
