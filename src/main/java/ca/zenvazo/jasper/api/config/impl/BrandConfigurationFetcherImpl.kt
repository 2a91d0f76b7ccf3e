/*
 * Fetches a brand's remote JSON configuration over HTTP for a given backend configuration and
 * platform, and resolves it as a promise. fetch builds the request with buildRequest, runs it
 * through the inherited execute inside a cold publisher, retries with a linear backoff, then turns
 * the stream into a promise. If that promise fails, the connectivity publisher decides the
 * outcome. With no connectivity the result falls back to the constructor's offline configuration
 * or, when none was given, the default configuration. Any other connectivity state rejects with
 * the original error.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationFetcher
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class BrandConfigurationFetcherImpl(
    private val platform: JasperPlatform,
    private val connectivityPublisher: Publisher<ConnectivityState>,
    private val defaultOfflineBrandConfiguration: Publisher<JasperBrandConfiguration>? = null,
    httpRequestFactory: JasperHttpRequestFactory = JasperBootstrap.httpRequestFactory
) : BaseHttpRepository(httpRequestFactory), JasperBrandConfigurationFetcher {
    /**
     * Fixed identifier for this repository; the same string is used as the log tag in fetch.
     */
    override val apiId: String
        get() = "JasperBrandConfigurationFetcher"

    /**
     * The URL path is a fixed version segment, then the brand's remote config name, the
     * environment value and the platform's config value, ending in jasperConfig.json. The base URL
     * comes from the global JasperConfiguration rather than from the backend configuration.
     */
    private fun buildRequest(backendConfiguration: JasperBackendConfiguration): RequestBuilder {
        val remoteConfigName = backendConfiguration.brand.remoteConfigName
        val environment = backendConfiguration.brandConfigurationEnvironment.value
        return RequestBuilder().apply {
            this.baseUrl = JasperConfiguration.brandConfigurationBaseUrl
            this.path = "v20251209/${remoteConfigName}/${environment}/${platform.configValue}/jasperConfig.json"
        }
    }

    override fun fetch(backendConfiguration: JasperBackendConfiguration, cancellableManager: CancellableManager): Promise<JasperBrandConfiguration> {
        val request = buildRequest(backendConfiguration)
        JasperLogger.instance.d("JasperBrandConfigurationFetcher", "RemoteConfig url: ${request.buildUrl()}, Timeout: ${request.timeout}}")

        // The block runs again on every subscription, so each subscription performs a new request.
        // Its cancellable manager is registered with the caller's, so cancelling the caller also
        // cancels the in-flight request. The retry wrapper below is configured with
        // maximumNumberOfRetries = 2.
        return ColdPublisher { coldPublisherCancellableManager ->
            cancellableManager.add(coldPublisherCancellableManager)
            return@ColdPublisher this
                .execute(
                    request,
                    JasperBrandConfiguration.serializer(),
                    coldPublisherCancellableManager
                )
        }
            .applyHttpRetryBackoff(true, LinearBackoffPolicy(maximumNumberOfRetries = 2))
            .toPromise()
            .onErrorReturn {
                // Without connectivity, fall back to an offline configuration instead of failing
                Promise.from(this.connectivityPublisher)
                    .onSuccessReturn { connectivityState ->
                        if (connectivityState == ConnectivityState.NONE) {
                            // The provided offline publisher is preferred;
                            // JasperBrandConfiguration.default is used only when no offline
                            // publisher was passed to the constructor.
                            val result =
                                if (this.defaultOfflineBrandConfiguration != null) {
                                    JasperLogger.instance.d("JasperBrandConfigurationFetcher", "No connectivity -> using provided offline configuration")
                                    this.defaultOfflineBrandConfiguration
                                } else {
                                    JasperLogger.instance.d(
                                        "JasperBrandConfigurationFetcher",
                                        "No connectivity -> using default configuration because no offline configuration was provided"
                                    )
                                    just(JasperBrandConfiguration.default)
                                }
                            Promise.from(result)
                        } else {
                            // With any connectivity state other than NONE the failure is not
                            // treated as being offline, so the original fetch error is passed on
                            // unchanged.
                            Promise.reject(it)
                        }
                    }
            }
    }

    companion object
}
