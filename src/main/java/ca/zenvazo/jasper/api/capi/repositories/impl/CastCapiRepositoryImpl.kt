/*
 * Fetches season, episode, content and channel-affiliate data for Chromecast from the CAPI
 * service, with the base URL and retry behaviour taken from the cast configuration. Every public
 * call wraps a ColdPublisher that resolves the destination URL and builds a RequestBuilder through
 * buildRequest, then runs execute with the matching serializer. Each call then applies
 * applyHttpRetryBackoff, switched on or off by one of three configuration flags, and wraps the
 * result with wrapApiException under a per-call label. All configuration-derived values are mapped
 * from the same castConfigurationUseCase.configuration publisher, so a new configuration changes
 * URLs, flags and backoff settings together.
 */
package ca.zenvazo.jasper.api.capi.repositories.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.capi.models.JasperCapiListResponse
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContentListResponse
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperSeason
import ca.zenvazo.jasper.api.capi.models.JasperSeasonListResponse
import ca.zenvazo.jasper.api.capi.repositories.BaseHttpRepository
import ca.zenvazo.jasper.api.capi.repository.CastCapiRepository
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.getCapiBaseUrlOrDefault
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

/**
 * The configuration use case is kept as a field because the base URL, the backoff settings and the
 * retry flags are all read from its configuration publisher on demand, not captured once at
 * construction.
 */
class CastCapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase
) : BaseHttpRepository(httpRequestFactory), CastCapiRepository {

    override val apiId: String = "CAST_CAPI_REPOSITORY"

    /**
     * A missing playerConfiguration or a missing httpBackoffPolicy both fall back to
     * JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT, so downstream maps never see a null
     * policy.
     */
    private val backoffPolicyConfiguration =
        castConfigurationUseCase.configuration.map {
            it.playerConfiguration?.httpBackoffPolicy
                ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT
        }

    /**
     * Comparing with true makes a null flag count as disabled, so retries only happen when the
     * configuration explicitly enables them for this call group.
     */
    private val initialPlaybackEnabled =
        backoffPolicyConfiguration.map { it.enabledForInitialPlayback == true }

    private val liveScheduleEnabled =
        backoffPolicyConfiguration.map { it.enabledForLiveSchedule == true }

    private val episodeSelectorEnabled =
        backoffPolicyConfiguration.map { it.enabledForEpisodeSelector == true }

    /**
     * For a base URL "B" and destination "tv", this yields
     * "B/destinations/tv/platforms/chromecast". The promise settles from the base-URL publisher
     * under the given cancellable manager, which may be null.
     */
    private fun resolveDestinationUrl(
        destination: String,
        cancellableManager: CancellableManager?
    ): Promise<String> =
        Promise.from(getCapiBaseUrl(), cancellableManager)
            .onSuccessReturn { capiBaseUrl ->
                Promise.resolve("$capiBaseUrl/destinations/$destination/platforms/chromecast")
            }

    /**
     * Optional values left null add no query parameter, so callers pass only the ones the endpoint
     * accepts.
     */
    private fun buildRequest(
        path: String,
        destination: String,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        extraParams: Map<String, String> = emptyMap(),
        cancellableManager: CancellableManager? = null
    ): Promise<RequestBuilder> =
        resolveDestinationUrl(destination, cancellableManager)
            .onSuccessReturn { baseUrl ->
                val builder = RequestBuilder().apply {
                    this.baseUrl = baseUrl
                    this.path = path
                    this.headers = mapOf("Content-Type" to "application/json")
                    // The escaped names produce literal "$lang" and "$include" keys. extraParams
                    // are added last with +, so a duplicate key in extraParams overrides the
                    // built-in one. Example: language "fr", include null, extraParams startTime=S
                    // gives {"$lang":"fr", "startTime":"S"}.
                    this.parameters = listOfNotNull(
                        language?.let { "\$lang" to it },
                        include?.let { "\$include" to it },
                        encryptedLocation?.let { "gl" to it }
                    ).toMap() + extraParams
                }
                Promise.resolve(builder)
            }

    /**
     * Missing settings default to 0 ms initial interval, 5000 ms maximum interval, 1000 ms retry
     * interval and 3 retries. A new LinearBackoffPolicy is built for every configuration emission.
     */
    private fun getBackoffPolicy(): Publisher<BackoffPolicy> = backoffPolicyConfiguration.map { configuration ->
        LinearBackoffPolicy(
            (configuration.initialIntervalInMilliseconds ?: 0).milliseconds,
            (configuration.maximumIntervalInMilliseconds ?: 5000).milliseconds,
            (configuration.retryIntervalInMilliseconds ?: 1000).milliseconds,
            configuration.maximumNumberOfRetries ?: 3
        )
    }

    /**
     * shared() lets subscribers of this returned publisher reuse one upstream subscription. Each
     * call to this method builds a new chain.
     */
    private fun getCapiBaseUrl(): Publisher<String> =
        castConfigurationUseCase.configuration.map { getCapiBaseUrlOrDefault(it.apiConfiguration) }.shared()

    override fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperLanguage,
        include: String?
    ): Promise<List<JasperEpisodeContent>> {
        // Because the publisher is cold, each subscription, including each retry, rebuilds the
        // request and resolves the base URL again. Episode requests use the episode-selector retry
        // flag.
        val publisher = wrapApiException(
            ColdPublisher { cancellableManager ->
                buildRequest(
                    path = "/medias/$mediaId/seasons/$seasonId/contents",
                    destination = destination,
                    language = language.code,
                    include = include,
                    cancellableManager = cancellableManager
                ).onSuccessReturn { requestBuilder ->
                    Promise.from(
                        execute(requestBuilder, JasperEpisodeContentListResponse.serializer(), cancellableManager)
                    )
                }
            }.applyHttpRetryBackoff(episodeSelectorEnabled, getBackoffPolicy()),
            "Cast_GetEpisodeList"
        )
        // Only the items list is returned, so any other fields of the list response are dropped.
        return Promise.from(publisher.map { episodeListResponse -> episodeListResponse.items })
    }

    override fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String?
    ): Promise<JasperCapiListResponse<JasperChannelAffiliateSchedule>> {
        // Schedules take no language parameter. The time window is sent as startTime and endTime
        // query parameters exactly as given, and retries follow the live-schedule flag.
        val publisher = wrapApiException(
            ColdPublisher { cancellableManager ->
                buildRequest(
                    path = "/channelAffiliates/$channelCode/schedules",
                    destination = destination,
                    include = include,
                    extraParams = mapOf("startTime" to startTime, "endTime" to endTime),
                    cancellableManager = cancellableManager
                ).onSuccessReturn { requestBuilder ->
                    Promise.from(
                        execute(
                            requestBuilder,
                            JasperCapiListResponse.serializer(JasperChannelAffiliateSchedule.serializer()),
                            cancellableManager
                        )
                    )
                }
            }.applyHttpRetryBackoff(liveScheduleEnabled, getBackoffPolicy()),
            "Cast_GetSchedulesForChannelAffiliate"
        )
        // Unlike the episode and season calls, the full list response is returned rather than only
        // its items.
        return Promise.from(publisher)
    }

    override fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperLanguage,
        include: String?
    ): Promise<List<JasperSeason>> {
        // Season requests share the episode-selector retry flag with getEpisodeList, so one
        // configuration switch governs both.
        val publisher = wrapApiException(
            ColdPublisher { cancellableManager ->
                buildRequest(
                    path = "/medias/$mediaId/seasons",
                    destination = destination,
                    language = language.code,
                    include = include,
                    cancellableManager = cancellableManager
                ).onSuccessReturn { requestBuilder ->
                    Promise.from(
                        execute(requestBuilder, JasperSeasonListResponse.serializer(), cancellableManager)
                    )
                }
            }.applyHttpRetryBackoff(episodeSelectorEnabled, getBackoffPolicy()),
            "Cast_GetSeasonList"
        )
        // As with episodes, only the items list is exposed to the caller.
        return Promise.from(publisher.map { seasonListResponse -> seasonListResponse.items })
    }

    /**
     * Returns a Publisher rather than a Promise, leaving subscription and cancellation to the
     * caller. This is the only call that forwards encryptedLocation, sent as the "gl" parameter
     * when non-null, and the only one gated by the initial-playback retry flag.
     */
    override fun getContentById(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        encryptedLocation: String?,
        include: String?
    ): Publisher<JasperContentItem> =
        wrapApiException(
            ColdPublisher { cancellableManager ->
                // The base URL lookup is not tied to the cancellable manager here; only the request is.
                buildRequest(
                    path = "/contents/$contentId",
                    destination = destination,
                    language = language.code,
                    include = include,
                    encryptedLocation = encryptedLocation
                ).onSuccessReturn { requestBuilder ->
                    Promise.from(execute(requestBuilder, JasperContentItem.serializer(), cancellableManager))
                }
            }.applyHttpRetryBackoff(initialPlaybackEnabled, getBackoffPolicy()),
            "Cast_GetContentById"
        )

    /**
     * Lists affiliates for a channel by sending channelCode as the "channel" query parameter on
     * the shared /channelAffiliates path, not in the path itself.
     */
    override fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String?
    ): Promise<JasperCapiListResponse<JasperChannelAffiliate>> {
        // Retries use the live-schedule flag, the same flag as getSchedulesForChannelAffiliate.
        val publisher = wrapApiException(
            ColdPublisher { cancellableManager ->
                buildRequest(
                    path = "/channelAffiliates",
                    destination = destination,
                    include = include,
                    extraParams = mapOf("channel" to channelCode),
                    cancellableManager = cancellableManager
                ).onSuccessReturn { requestBuilder ->
                    Promise.from(
                        execute(
                            requestBuilder,
                            JasperCapiListResponse.serializer(JasperChannelAffiliate.serializer()),
                            cancellableManager
                        )
                    )
                }
            }.applyHttpRetryBackoff(liveScheduleEnabled, getBackoffPolicy()),
            "Cast_GetChannelAffiliates"
        )
        // The full list response is returned unchanged, including any fields besides the affiliate
        // items.
        return Promise.from(publisher)
    }

    companion object
}
