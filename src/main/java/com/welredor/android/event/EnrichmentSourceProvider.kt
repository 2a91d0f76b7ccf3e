/*
 * Wraps three enrichment lookups (contextual, GeoIsp and Watson) as Maybe sources that never fail.
 * Each source reads the first configuration, takes its timeout in seconds from a per-source field,
 * and runs the lookup under that limit. Any error, including a timeout or a missing configuration,
 * turns into empty completion.
 */
package com.welredor.android.event

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.EventProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.GeoIspInformation
import com.welredor.android.event.api.model.WatsonInformation
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

@Instrumented
internal class EnrichmentSourceProvider @Inject constructor(
    private val geoInformationProvider: GeoInformationProvider,
    private val contextualInformationProvider: ContextualInformationProvider,
    private val watsonInformationProvider: WatsonInformationProvider,
    private val configProvider: ConfigProvider,
    @Named("default")
    private val networkErrorHandler: NetworkErrorHandler
) {

    /**
     * Without a URL this source completes empty at once, reading no configuration and calling no
     * provider.
     */
    fun contextualInformationSource(
        context: ClientInfo,
        properties: EventProperties?
    ): Maybe<ContextualInformation> =
        if (context.url != null) {
            enrichFromSource(
                "Contextual",
                { contextualInformationProvider.contextualInformationSingle(context.url, properties) },
                SdkConfiguration::enrichmentTimeout
            )
        } else {
            Maybe.empty()
        }

    fun geoSource(): Maybe<GeoIspInformation> = enrichFromSource(
        "GeoIsp",
        { geoInformationProvider.geoInformation() },
        SdkConfiguration::geoIspEnrichmentWaitInSeconds
    )

    fun watsonSource(
        context: ClientInfo
    ): Maybe<WatsonInformation> =
        if (context.url != null) {
            enrichFromSource(
                "Watson",
                { watsonInformationProvider.watsonInformation(context.url) },
                SdkConfiguration::enrichmentTimeout
            )
        } else {
            Maybe.empty()
        }

    /**
     * Times out after getting the config; a negative timeout skips the source
     * and any error completes empty.
     */
    private fun <T : Any> enrichFromSource(
        forErrorMessage: String,
        f: () -> Single<T>,
        timeout: SdkConfiguration.() -> Int
    ): Maybe<T> {
        fun enrichmentErrorMessage(source: String) = "Unable to enrich from source $source"

        // Inside the lambda, config.timeout() calls the parameter, because a local val is not in
        // scope in its own initializer; the Rx timeout below is a member call, which wins over
        // this extension.
        fun Single<SdkConfiguration>.timeout(errorMessage: String): Maybe<T> =
            flatMapMaybe { config ->
                val timeout = config.timeout()

                // A value of zero or more bounds the lookup; for example, 5 waits five seconds
                // before erroring, while a negative value skips the source.
                if (timeout >= 0) {
                    // Deferred so the lookup starts only on subscription; the timeout is applied
                    // after the error-handler transformer, so a timeout error does not pass
                    // through it.
                    Single.defer { f() }
                        .compose(networkErrorHandler.logError { enrichmentErrorMessage(errorMessage) })
                        .timeout(timeout.toLong(), TimeUnit.SECONDS)
                        .toMaybe()
                } else {
                    Maybe.empty()
                }
            }

        // Deferred so each subscription reads the configuration anew; firstOrError errors on an
        // empty stream, which onErrorComplete turns into empty completion.
        return Maybe
            .defer {
                configProvider.configuration
                    .firstOrError()
                    .timeout(forErrorMessage)
            }
            .onErrorComplete()
    }
}
