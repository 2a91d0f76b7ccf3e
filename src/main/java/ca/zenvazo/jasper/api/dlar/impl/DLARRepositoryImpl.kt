/*
 * Posts each beaconing event as a JSON DLARBeacon to one fixed URL. The request goes through the
 * inherited execute method, with optional linear retry backoff and API exception wrapping. The
 * public entry point puts the request step in a cold publisher, chains retry and wrapping onto it,
 * and hands the result back as a Promise. Whether retry is on is decided once at construction,
 * while a new backoff policy is built on every call.
 */
package ca.zenvazo.jasper.api.dlar.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.dlar.DLARBeacon
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.dlar.DLAREventType
import ca.zenvazo.jasper.api.dlar.DLARRepository
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import org.reactivestreams.Publisher

/**
 * Sends DLAR beaconing events as JSON to the beaconing URL, with optional retry backoff.
 *
 * @see DLARRepository
 */
internal class DLARRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val beaconingUrl: String,
    private val backoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
) : BaseHttpRepository(httpRequestFactory), DLARRepository {

    /**
     * Id this repository reports to BaseHttpRepository.
     */
    override val apiId: String = "DLARBeaconing"

    /**
     * Built once and shared by every request this repository sends.
     */
    private val json = Json {
        configureJson()
    }

    /**
     * Retry stays off when no configuration is given or when enabledForDLAR is false.
     */
    private val retryEnabled = backoffPolicyConfiguration?.enabledForDLAR ?: false

    /**
     * A missing configuration or field falls back to these values. With no configuration at all,
     * the policy is 0 ms initial, 5000 ms maximum, 500 ms retry interval and 1 retry. It is built
     * even when retry is disabled.
     */
    private fun createBackoffPolicy(): LinearBackoffPolicy =
        LinearBackoffPolicy(
            initialInterval = (backoffPolicyConfiguration?.initialIntervalInMilliseconds ?: 0).milliseconds,
            maximumInterval = (backoffPolicyConfiguration?.maximumIntervalInMilliseconds ?: 5000).milliseconds,
            retryInterval = (backoffPolicyConfiguration?.retryIntervalInMilliseconds ?: 500).milliseconds,
            maximumNumberOfRetries = backoffPolicyConfiguration?.maximumNumberOfRetries ?: 1
        )

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
    }

    private fun sendBeaconing(
        eventType: DLAREventType,
        timestamp: Long,
        params: JasperDLARManifestQueryParameters,
        cancellableManager: CancellableManager
    ): Publisher<String> {
        // The base URL alone is the target; no path or query parameters are added here.
        val request =
            RequestBuilder().apply {
                baseUrl = beaconingUrl
                headers = mapOf(
                    "Content-Type" to "application/json"
                )
                // The event type, timestamp and parameters go out together as one beacon object.
                body = json.encodeToString(DLARBeacon.serializer(), DLARBeacon(eventType, timestamp, params))
                method = HttpMethod.POST
            }

        // The call name and all three arguments travel with the request as its context.
        return execute(
            request = request,
            cancellableManager = cancellableManager,
            requestContext = JasperRequestContext(
                "sendBeaconingEvent",
                eventType,
                timestamp,
                params
            )
        )
    }

    /**
     * The request is built inside the ColdPublisher block, so nothing is sent until the Promise
     * subscribes. Retry is chained before wrapApiException, so only errors that leave the retry
     * stage get wrapped.
     */
    override fun sendBeaconingEvent(
        eventType: DLAREventType,
        timestamp: Long,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters
    ) = Promise.from(
        ColdPublisher { cancellableManager ->
            sendBeaconing(eventType, timestamp, dlarManifestQueryParameters, cancellableManager)
        }
            .applyHttpRetryBackoff(retryEnabled, createBackoffPolicy())
            .wrapApiException(callId = "sendBeaconingEvent")
    )

    companion object
}
