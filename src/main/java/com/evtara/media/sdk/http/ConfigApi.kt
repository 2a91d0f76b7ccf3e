/*
 * Fetches the app configuration from a full URL and decodes it with a serializer built from the
 * current platform and form factor, using the Json registered in Koin as JSON_CONFIG. The request
 * shape matches BaseApi.fetchUrl, but with that custom deserializer in place of a type-derived
 * one.
 */
package com.evtara.media.sdk.http

import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.ConfigurationOverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.platform.toConfigOverrideFormFactor
import com.evtara.media.sdk.platform.toConfigOverridePlatform
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Instrumented
@Single
class ConfigApi(
    private val httpRequestFactory: SportsHttpRequestFactory,
    @Named("JSON_CONFIG") private val json: Json,
    private val platform: Platform,
    private val formFactor: FormFactor
) {

    /**
     * The platform and form factor are converted to their config-override forms on each call, just
     * before they are passed to the deserializer.
     */
    fun fetchConfig(url: String): Publisher<Configuration> =
        httpRequestFactory.createHttpRequestPublisher(
            deserializer = ConfigurationOverrideSerializer(
                platform = platform.toConfigOverridePlatform(),
                formFactor = formFactor.toConfigOverrideFormFactor()
            ),
            requestBuilder = RequestBuilder().also { requestBuilder ->
                requestBuilder.baseUrl = url
                // Path stays empty because the caller supplies the complete URL as the base.
                requestBuilder.path = ""
                requestBuilder.headers = mapOf(ACCEPT to "application/json")
            },
            headerProvider = DefaultHttpHeaderProvider(),
            customJson = json,
        ).also {
            it.execute()
        }
}
