/*
 * Fetches cast RTE playback contexts, seasons, episodes and channel schedules over HTTP. Every
 * call reads the current access token and then builds a request from the cast configuration's base
 * URL plus platform, language and optional bearer headers. Playback context and schedule requests
 * run through execute and get authentication retry, HTTP retry backoff switched on by
 * configuration flags, and API exception wrapping. Season and episode requests go to the RTE
 * memory cache along with the resolved backoff configuration, and only get authentication retry.
 * Backoff settings come from the player configuration, or a default when it has none, and are
 * turned into a linear backoff policy.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperRteBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.getRteBaseUrlOrDefault
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.api.rte.repository.CastRteRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.HttpHeaders

import kotlin.collections.listOfNotNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.builtins.ListSerializer

import org.reactivestreams.Publisher

@Instrumented
internal class CastRteRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    platform: JasperPlatform,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase,
    memoryCacheProvider: MemoryCacheProvider,
    private val authTokenHandler: AuthTokenHandler
) : BaseHttpRepository(httpRequestFactory), CastRteRepository {
    override val apiId = "RTE"

    /**
     * Taken from the provider once, at construction, so every season and episode lookup of this
     * instance shares one cache.
     */
    private val rteMemoryCache: RteMemoryCache = memoryCacheProvider.rteMemoryCache

    /**
     * Re-emits whenever the cast configuration emits, so later configuration changes reach the
     * flags and backoff policies derived below.
     */
    private val httpBackoffPolicyPublisher = castConfigurationUseCase.configuration.map { config -> config.resolveHttpBackoffPolicy() }

    /**
     * A null flag counts as disabled, so backoff for initial playback or live schedules runs only
     * when the flag is explicitly true.
     */
    private val initialPlaybackEnabled = httpBackoffPolicyPublisher.map { it.enabledForInitialPlayback == true }
    private val liveScheduleEnabled = httpBackoffPolicyPublisher.map { it.enabledForLiveSchedule == true }

    /**
     * Sent as the X-Client-Platform header. UNINITIALIZED sends an empty value. The when is an
     * exhaustive expression over the enum, so a new platform constant will not compile until it
     * gets a branch here.
     */
    private val clientPlatform = when (platform) {
        JasperPlatform.WEB -> "platform_jasper_web"
        JasperPlatform.IOS -> "platform_jasper_ios"
        JasperPlatform.ANDROID -> "platform_jasper_android"
        JasperPlatform.TVOS -> "platform_jasper_tvos"
        JasperPlatform.ANDROID_TV -> "platform_jasper_androidtv"
        JasperPlatform.WEB_TV -> "platform_jasper_html"
        JasperPlatform.UNINITIALIZED -> ""
    }

    companion object {
        /**
         * The safe-call chain falls back to DEFAULT in two cases: when playerConfiguration is
         * null, and when its httpBackoffPolicy is null.
         */
        private fun JasperConfigurationProvider.resolveHttpBackoffPolicy(): JasperBrandPlayerHttpBackoffPolicyConfiguration {
            return playerConfiguration?.httpBackoffPolicy ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT
        }

        /**
         * Each missing field takes its own fallback: 0 ms initial, 5000 ms maximum, 500 ms retry
         * interval, 3 retries. For example, a configuration that sets only maximumNumberOfRetries
         * = 5 yields (0 ms, 5000 ms, 500 ms, 5).
         */
        private fun JasperBrandPlayerHttpBackoffPolicyConfiguration.toBackoffPolicy(): BackoffPolicy {
            return LinearBackoffPolicy(
                    (initialIntervalInMilliseconds ?: 0).toDuration(DurationUnit.MILLISECONDS),
                    (maximumIntervalInMilliseconds ?: 5000).toDuration(DurationUnit.MILLISECONDS),
                    (retryIntervalInMilliseconds ?: 500).toDuration(DurationUnit.MILLISECONDS),
                    maximumNumberOfRetries ?: 3
            )
        }
    }

    /**
     * The publisher is cold, so each subscription, including any made again by the operators
     * chained after it, reads the token and builds the request from scratch. Authentication retry
     * wraps the raw call first, then backoff gated by initialPlaybackEnabled, then exception
     * wrapping labelled getContentPlaybackContext. The destructured value is the first component
     * of the token emission and may be null.
     */
    override fun getContentPlaybackContext(contentId: String, uiLanguage: JasperUILanguage, playbackLanguage: String): Publisher<RteContentPlaybackContext> =
            ColdPublisher { cancellableManager ->
                authTokenHandler.authTokenDataState.accessToken()
                        .switchMap { (accessToken) ->
                            Promise.from(
                                    createRequest("/contents/$contentId", uiLanguage, playbackLanguage, accessToken, cancellableManager),
                                    cancellableManager
                            ).onSuccessReturn { requestBuilder ->
                                execute(
                                        requestBuilder,
                                        RteContentPlaybackContext.serializer(),
                                        cancellableManager,
                                        JasperRequestContext("getContentPlaybackContext", contentId)
                                ).toPromise()
                            }
                        }
            }.applyAuthenticationRetry(authTokenHandler)
                    .applyHttpRetryBackoff(initialPlaybackEnabled, httpBackoffPolicyPublisher.mapBackoffPolicy())
                    .wrapApiException("getContentPlaybackContext")

    /**
     * The request is paired with the current backoff configuration through safeCombine, and the
     * cache receives both. The context passes an empty string when there is no token. Retry
     * backoff and exception wrapping are not applied here; the backoff configuration goes to the
     * cache instead.
     */
    override fun getSeasons(mediaId: String, uiLanguage: JasperUILanguage, playbackLanguage: String): Promise<List<RteSeason>> =
            Promise.from(
                    ColdPublisher { cancellableManager ->
                        authTokenHandler.authTokenDataState.accessToken()
                                .switchMap { (accessToken) ->
                                    Promise.from(
                                            createRequest("/medias/$mediaId/seasons", uiLanguage, playbackLanguage, accessToken, cancellableManager)
                                                    .safeCombine(httpBackoffPolicyPublisher),
                                            cancellableManager
                                    ).onSuccessReturn { (requestBuilder, backoffPolicy) ->
                                        rteMemoryCache.getSeasons(
                                                requestBuilder,
                                                JasperRequestContext("getSeasons", mediaId, uiLanguage, accessToken ?: ""),
                                                backoffPolicy
                                        )
                                    }
                                }
                    }.applyAuthenticationRetry(authTokenHandler)
            )

    /**
     * Mirrors getSeasons for a season's episodes. The cache gets the request, a context keyed by
     * season id, UI language and token (empty when absent), and the backoff configuration. Only
     * authentication retry is applied around it.
     */
    override fun getEpisodes(seasonId: String, uiLanguage: JasperUILanguage, playbackLanguage: String): Promise<List<RteEpisode>> =
            Promise.from(
                    ColdPublisher { cancellableManager ->
                        authTokenHandler.authTokenDataState.accessToken()
                                .switchMap { (accessToken) ->
                                    Promise.from(
                                            createRequest("/seasons/$seasonId/episodes", uiLanguage, playbackLanguage, accessToken, cancellableManager)
                                                    .safeCombine(httpBackoffPolicyPublisher),
                                            cancellableManager
                                    ).onSuccessReturn { (requestBuilder, backoffPolicy) ->
                                        rteMemoryCache.getEpisodes(
                                                requestBuilder,
                                                JasperRequestContext("getEpisodes", seasonId, uiLanguage, accessToken ?: ""),
                                                backoffPolicy
                                        )
                                    }
                                }
                    }.applyAuthenticationRetry(authTokenHandler)
            )

    /**
     * The request carries a startTime and endTime query window that is passed through unchanged.
     * Backoff is gated by liveScheduleEnabled rather than the initial-playback flag, and errors
     * are wrapped under getSchedules.
     */
    override fun getSchedules(
        contentId: String,
        startTime: String,
        endTime: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<List<RteSchedule>> = ColdPublisher { cancellableManager ->
        authTokenHandler.authTokenDataState.accessToken()
                .switchMap { (accessToken) ->
                    Promise.from(
                            createRequest("/channels/$contentId/schedules", uiLanguage, playbackLanguage, accessToken, cancellableManager),
                            cancellableManager
                    ).onSuccessReturn { requestBuilder ->
                        requestBuilder.parameters = mapOf(
                                "startTime" to startTime,
                                "endTime" to endTime
                        )

                        // The body is decoded as a JSON list of schedules, and the promise settles
                        // with that list.
                        execute(
                                requestBuilder,
                                ListSerializer(RteSchedule.serializer()),
                                cancellableManager,
                                JasperRequestContext("getSchedules", contentId, startTime, endTime)
                        ).toPromise()
                    }
                }
    }.applyAuthenticationRetry(authTokenHandler).applyHttpRetryBackoff(liveScheduleEnabled, httpBackoffPolicyPublisher.mapBackoffPolicy())
            .wrapApiException("getSchedules")

    /**
     * The configuration publisher is turned into a promise bound to the caller's
     * cancellableManager, so cancelling the outer subscription also abandons the configuration
     * wait.
     */
    private fun createRequest(
        path: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?,
        cancellableManager: CancellableManager
    ): Promise<RequestBuilder> {
        // The builder is created fresh on each call, which is why getSchedules can set parameters
        // on it without affecting other requests.
        return Promise.from(
            castConfigurationUseCase.configuration,
            cancellableManager
        ).onSuccessReturn { configProvider ->
            val rteBrandApiConfiguration: JasperRteBrandApiConfiguration? =
                    configProvider.apiConfiguration?.flexmonBrandApiConfiguration?.rteBrandApiConfiguration
            // This is the only place where a config value reaches the request. A null anywhere in
            // the apiConfiguration chain above passes null here, and getRteBaseUrlOrDefault is
            // called on that nullable receiver.
            Promise.resolve(
                    RequestBuilder().apply {
                        baseUrl = rteBrandApiConfiguration.getRteBaseUrlOrDefault()
                        // Inside apply, a plain path would resolve to the function parameter,
                        // which shadows the builder's property; this.path targets the builder.
                        this.path = path
                        headers = buildHeaders(uiLanguage, playbackLanguage, accessToken)
                    }
            )
        }
    }

    /**
     * With a null token, listOfNotNull drops the Authorization pair, so anonymous requests carry
     * only three headers. Language values are uppercased, so "fr" is sent as "FR".
     */
    private fun buildHeaders(uiLanguage: JasperUILanguage, playbackLanguage: String, accessToken: String?): Map<String, String> = listOfNotNull(
            accessToken?.let { HttpHeaders.Authorization to "Bearer $it" },
            "X-Client-Platform" to clientPlatform,
            "X-Playback-Language" to playbackLanguage.uppercase(),
            "Accept-Language" to uiLanguage.code.uppercase()
    ).toMap()

    /**
     * Each configuration emission becomes a fresh LinearBackoffPolicy for applyHttpRetryBackoff,
     * using the field fallbacks from toBackoffPolicy.
     */
    private fun Publisher<JasperBrandPlayerHttpBackoffPolicyConfiguration>.mapBackoffPolicy(): Publisher<BackoffPolicy> =
            map { config -> config.toBackoffPolicy() }
}
