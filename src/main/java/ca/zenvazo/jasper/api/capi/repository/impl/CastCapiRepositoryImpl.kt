/*
 * Fetches Chromecast catalog data over HTTP: channel affiliates, their schedules, single content
 * items, and season and episode lists. Each call first resolves a base URL from the cast
 * configuration stream. It then builds a request against
 * "<base>/destinations/<destination>/platforms/chromecast" plus a path. The two channel-affiliate
 * calls and getContentById run that request in a ColdPublisher with retry backoff and a named API
 * error. Season and episode calls pass the request and the backoff configuration to the memory
 * cache. The backoff settings and both retry flags all come from one configuration publisher,
 * mapped again for each call.
 */
package ca.zenvazo.jasper.api.capi.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiListResponseSerializer
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.repository.CastCapiRepository
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.getBaseUrlOrDefault
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.datasources.memorycache.CapiMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Implements CastCapiRepository on top of BaseHttpRepository, which supplies execute and
 * wrapApiException.
 */
@Instrumented
internal class CastCapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase,
    memoryCacheProvider: MemoryCacheProvider
) : BaseHttpRepository(httpRequestFactory),
    CastCapiRepository {
    /**
     * Used only by the season and episode list calls, which delegate request execution to the
     * cache.
     */
    private val capiMemoryCache: CapiMemoryCache

    init {
        capiMemoryCache = memoryCacheProvider.capiMemoryCache
    }

    /**
     * Emits the backoff policy configuration for each configuration value, using the DEFAULT
     * policy when the player configuration or its policy is missing.
     */
    private val httpBackoffPolicyConfiguration =
        castConfigurationUseCase.configuration
            .map { getHttpBackoffPolicy(it) }
    /**
     * Gates retries for getContentById; an unset flag maps to false.
     */
    private val initialPlaybackEnabled = httpBackoffPolicyConfiguration
        .map { getInitialPlaybackEnabled(it) }

    /**
     * Gates retries for both channel-affiliate calls; an unset flag maps to false.
     */
    private val liveScheduleEnabled = httpBackoffPolicyConfiguration
        .map { getLiveScheduleEnabled(it) }

    /**
     * The channel code is sent as the "channel" query parameter, not in the path. Because the
     * publisher is cold, the base URL and request are resolved again on each subscription. The
     * same cancellableManager is used for both the URL lookup and execute.
     */
    override fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String?,
    ): Promise<List<CapiChannelAffiliate>> =
        Promise.from(
            ColdPublisher<List<CapiChannelAffiliate>> { cancellableManager ->
                performRequest(
                    "/channelAffiliates",
                    destination,
                    include = include,
                    extraParams = mapOf("channel" to channelCode),
                    cancellableManager = cancellableManager,
                ).onSuccessReturn { request ->
                    Promise.from(
                        execute(
                            request,
                            CapiListResponseSerializer(CapiChannelAffiliate.serializer()),
                            cancellableManager
                        )
                    )
                }
            }
                .applyHttpRetryBackoff(liveScheduleEnabled, httpBackoffPolicyConfiguration.toBackoffPolicyPublisher())
                .wrapApiException("Cast_GetChannelAffiliates")
        )

    /**
     * The channel code goes into the path. For example, "ABC" gives
     * "/channelAffiliates/ABC/schedules". startTime and endTime are passed through unchanged as
     * query parameters.
     */
    override fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String?,
    ): Promise<List<CapiChannelAffiliateSchedule>> =
        Promise.from(
            ColdPublisher<List<CapiChannelAffiliateSchedule>> { cancellableManager ->
                performRequest(
                    "/channelAffiliates/$channelCode/schedules",
                    destination,
                    include = include,
                    extraParams =
                        mapOf(
                            "startTime" to startTime,
                            "endTime" to endTime,
                        ),
                    cancellableManager = cancellableManager,
                ).onSuccessReturn { request ->
                    Promise.from(
                        execute(
                            request,
                            CapiListResponseSerializer(CapiChannelAffiliateSchedule.serializer()),
                            cancellableManager
                        )
                    )
                }
            }
                .applyHttpRetryBackoff(liveScheduleEnabled, httpBackoffPolicyConfiguration.toBackoffPolicyPublisher())
                .wrapApiException("Cast_GetSchedulesForChannelAffiliate")
        )

    /**
     * Turns each configuration emission into a LinearBackoffPolicy through toBackoffPolicy, for
     * use by applyHttpRetryBackoff.
     */
    private fun Publisher<JasperBrandPlayerHttpBackoffPolicyConfiguration>.toBackoffPolicyPublisher() =
        this.map { configuration -> configuration.toBackoffPolicy() }

    /**
     * Each call builds a new mapped, shared publisher, so sharing applies only to that one call's
     * subscribers.
     */
    private fun baseUrlPublisher() =
        castConfigurationUseCase.configuration
            .map { getBaseUrl(it) }.shared()

    private fun getDestinationUrl(destination: String, cancellableManager: CancellableManager?) =
        Promise.from(baseUrlPublisher(), cancellableManager).onSuccessReturn {
            // With base "B" and destination "ctv", this resolves to
            // "B/destinations/ctv/platforms/chromecast". The request path is then set separately
            // on the builder.
            Promise.resolve("$it/destinations/$destination/platforms/chromecast")
        }

    /**
     * Chains the destination URL lookup into createRequestBuilder and returns a Promise of the
     * unsent RequestBuilder. Optional arguments left at their defaults add no query parameters.
     */
    private fun performRequest(
        path: String,
        destination: String,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        extraParams: Map<String, String> = emptyMap(),
        cancellableManager: CancellableManager? = null,
    ) = getDestinationUrl(destination, cancellableManager).onSuccessReturn { baseUrl ->
        createRequestBuilder(
            path,
            language,
            include,
            encryptedLocation,
            extraParams,
            baseUrl
        )
    }

    /**
     * Constant identifier for this repository.
     */
    override val apiId: String = "CAST_CAPI_REPOSITORY"

    /**
     * Returns a Publisher rather than a Promise. performRequest gets no cancellableManager here,
     * so only execute receives the subscription's manager. The language is always sent, and
     * retries follow initialPlaybackEnabled.
     */
    override fun getContentById(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        encryptedLocation: String?,
        include: String?,
    ): Publisher<CapiContentItem> =
        ColdPublisher<CapiContentItem> { manager ->
            performRequest(
                "/contents/$contentId",
                destination,
                language.code,
                include,
                encryptedLocation
            ).onSuccessReturn { request ->
                Promise.from(
                    execute(
                        request,
                        CapiContentItem.serializer(),
                        manager
                    )
                )
            }
        }
            .applyHttpRetryBackoff(initialPlaybackEnabled, httpBackoffPolicyConfiguration.toBackoffPolicyPublisher())
            .wrapApiException("Cast_GetContentById")

    override fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperUILanguage,
        include: String?
    ): Promise<List<CapiEpisode>> {
        // Waits for both the backoff configuration and the request builder. Their results are
        // destructured as a pair in the same order they are passed. No retry or error wrapping is
        // applied here; the cache receives the configuration together with a context built from
        // the call's arguments.
        return Promise.all(
            httpBackoffPolicyConfiguration.toPromise(),
            performRequest(
                "/medias/$mediaId/seasons/$seasonId/contents",
                destination,
                language.code,
                include
            )
        ).onSuccessReturn { (httpBackOffPolicyConfiguration, capiRequest) ->
            capiMemoryCache.getEpisodeList(
                capiRequest,
                JasperRequestContext(
                    "getEpisodeList",
                    destination,
                    mediaId,
                    seasonId,
                    language,
                    include
                ),
                httpBackOffPolicyConfiguration
            )
        }
    }

    override fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperUILanguage,
        include: String?
    ): Promise<List<CapiSeason>> {
        // Same pattern as getEpisodeList, with a shorter path and a context of name, destination,
        // mediaId and language.
        return Promise.all(
            httpBackoffPolicyConfiguration.toPromise(),
            performRequest("/medias/$mediaId/seasons", destination, language.code, include)
        ).onSuccessReturn { (httpBackOffPolicyConfiguration, capiRequest) ->
            capiMemoryCache.getSeasonList(
                capiRequest,
                JasperRequestContext("getSeasonList", destination, mediaId, language),
                httpBackOffPolicyConfiguration
            )
        }
    }

    companion object {
        /**
         * Falls back to DEFAULT when either playerConfiguration or its httpBackoffPolicy is null.
         */
        private fun extractHttpBackoffPolicy(provider: JasperConfigurationProvider) =
            provider.playerConfiguration?.httpBackoffPolicy ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT

        /**
         * The receiver may be null when apiConfiguration is absent, so getBaseUrlOrDefault is
         * called on a nullable value.
         */
        private fun getBaseUrl(provider: JasperConfigurationProvider) =
            provider.apiConfiguration?.capiBrandApiConfiguration.getBaseUrlOrDefault()

        private fun getHttpBackoffPolicy(configuration: JasperConfigurationProvider) =
            extractHttpBackoffPolicy(configuration)

        /**
         * A null flag counts as disabled.
         */
        private fun getInitialPlaybackEnabled(configuration: JasperBrandPlayerHttpBackoffPolicyConfiguration) =
            configuration.enabledForInitialPlayback ?: false

        private fun getLiveScheduleEnabled(configuration: JasperBrandPlayerHttpBackoffPolicyConfiguration) =
            configuration.enabledForLiveSchedule ?: false

        /**
         * Wraps the builder in an already-resolved Promise so it fits the onSuccessReturn chain in
         * performRequest.
         */
        private fun createRequestBuilder(
            path: String,
            language: String?,
            include: String?,
            encryptedLocation: String?,
            extraParams: Map<String, String>,
            baseUrl: String
        ): Promise<RequestBuilder> = Promise.resolve(
            RequestBuilder().apply {
                this.baseUrl = baseUrl
                this.path = path
                // Every request carries this one fixed header.
                headers = mapOf("Content-Type" to "application/json")
                // Null arguments are dropped, and the keys are the literal "$lang", "$include" and
                // "gl". extraParams is added last, so it wins on a key clash. For example,
                // language "fr", include null and extra {channel: X} give {$lang: fr, channel: X}.
                parameters = listOfNotNull(
                    language?.let { "\$lang" to it },
                    include?.let { "\$include" to it },
                    encryptedLocation?.let { "gl" to it }
                ).toMap() + extraParams
            }
        )

        /**
         * Each unset field gets a default: initial 0 ms, maximum 5000 ms, retry 1000 ms and 3
         * retries. Set values are converted with toInt first. A configuration with only a 250 ms
         * retry interval gives 0, 5000 and 250 ms with 3 retries.
         */
        private fun JasperBrandPlayerHttpBackoffPolicyConfiguration.toBackoffPolicy(): BackoffPolicy {
            return LinearBackoffPolicy(
                initialInterval = (initialIntervalInMilliseconds?.toInt()
                    ?: 0).toDuration(DurationUnit.MILLISECONDS),
                maximumInterval = (maximumIntervalInMilliseconds?.toInt()
                    ?: 5000).toDuration(DurationUnit.MILLISECONDS),
                retryInterval = (retryIntervalInMilliseconds?.toInt()
                    ?: 1000).toDuration(DurationUnit.MILLISECONDS),
                maximumNumberOfRetries = (maximumNumberOfRetries?.toInt() ?: 3)
            )
        }

    }
}
