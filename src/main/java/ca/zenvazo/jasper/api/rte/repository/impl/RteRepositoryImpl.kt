/*
 * Fetches playback contexts, up-next and watch-next contents, bookmarks, channel schedules,
 * seasons and episodes from the RTE HTTP API. Each method builds a cold publisher that reads the
 * current access token from the token handler and switch-maps it into a request run through the
 * base class's execute. The result is wrapped in authentication retry, then in optional backoff
 * retry, then in wrapApiException under the method's name. Seasons and episodes instead go through
 * the RTE memory cache, which receives the backoff configuration, and they return a Promise with
 * only authentication retry applied here.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.rte.model.RteBookmark
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import io.ktor.http.HttpHeaders

import kotlinx.serialization.builtins.ListSerializer

import org.reactivestreams.Publisher

/**
 * The factory and platform go only to the base class; baseUrl goes there too and is also kept here
 * because getBookmark builds its request by hand.
 */
open class RteRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    memoryCacheProvider: MemoryCacheProvider,
    platform: JasperPlatform,
    private val baseUrl: String,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val authTokenHandler: AuthTokenHandler
) : BaseRteRepository(httpRequestFactory, platform, baseUrl), RteRepository {

    override val apiId: String = "RTE"
    /**
     * Taken from the provider once at construction; only getSeasons and getEpisodes use it.
     */
    private val memoryCache: RteMemoryCache = memoryCacheProvider.rteMemoryCache

    // Backoff retry is only enabled per request type when explicitly set to true in the brand configuration
    private val initialPlaybackBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForInitialPlayback == true
    private val bookmarkBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForBookmark == true
    private val liveScheduleBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForLiveSchedule == true
    private val watchNextBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForWatchNext == true
    /**
     * Each flag is read once when the repository is built, so a later change in the configuration
     * object does not alter these values.
     */
    private val upNextBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForUpNext == true

    /**
     * Uses the playbackLanguage the caller passes rather than the provider's current language, so
     * a language change does not re-run this request. Because authentication retry is applied
     * before backoff and wrapApiException is applied last, only errors that outlast both retries
     * reach the caller, wrapped under this method's name.
     */
    override fun getContentPlaybackContext(contentId: String, uiLanguage: JasperUILanguage, playbackLanguage: String): Publisher<RteContentPlaybackContext> {
        // The block runs once for each subscriber, and its cancellableManager is handed to execute
        // so the request is bound to that subscription.
        val publisher = ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.accessToken()
                .switchMap { (accessToken) ->
                    val request = buildRequest("/contents/$contentId", uiLanguage, playbackLanguage, accessToken)
                    val requestContext =
                        JasperRequestContext("getContentPlaybackContext", contentId)
                    execute(request, RteContentPlaybackContext.serializer(), cancellableManager, requestContext)
                }
        }
            .applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(initialPlaybackBackoffEnabled, getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration))
            .wrapApiException("getContentPlaybackContext")
        return publisher
    }

    /**
     * Pairs the token state with the provider's current playback language, so a new value from
     * either source builds and runs a fresh request.
     */
    override fun getUpNextContentPlaybackContext(contentId: String, uiLanguage: JasperUILanguage): Publisher<RteContentPlaybackContext> {
        val publisher = ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.accessToken()
                .safeCombine(playbackLanguageProvider.currentPlaybackLanguage)
                .switchMap {
                    // it.first is the token state and it.second is the playback language.
                    val accessToken = it.first.value
                    val url = "/contents/$contentId/up-next-content"
                    val request = buildRequest(url, uiLanguage, it.second, accessToken)
                    val requestContext =
                        JasperRequestContext("getUpNextContentPlaybackContext", contentId)
                    execute(request, RteContentPlaybackContext.serializer(), cancellableManager, requestContext)
                }
        }
            .applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(upNextBackoffEnabled, getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration))
            .wrapApiException("getUpNextContentPlaybackContext")
        return publisher
    }

    /**
     * The response is decoded with ListSerializer, so a body that is not a JSON array of playback
     * contexts fails during decoding.
     */
    override fun getWatchNextContentPlaybackContexts(contentId: String, uiLanguage: JasperUILanguage): Publisher<List<RteContentPlaybackContext>> {
        val publisher = ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.accessToken()
                .safeCombine(playbackLanguageProvider.currentPlaybackLanguage)
                .switchMap {
                    val accessToken = it.first.value
                    val url = "/contents/$contentId/watch-next-contents"
                    val request = buildRequest(url, uiLanguage, it.second, accessToken)
                    val requestContext =
                        JasperRequestContext("getWatchNextContentPlaybackContexts", contentId)
                    execute(
                        request,
                        ListSerializer(RteContentPlaybackContext.serializer()),
                        cancellableManager,
                        requestContext
                    )
                }
        }
            .applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(watchNextBackoffEnabled, getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration))
            .wrapApiException("getWatchNextContentPlaybackContexts")
        return publisher
    }

    /**
     * Sends no language. Its only headers are Authorization, when a token exists, and
     * X-Client-Platform. With a null token, listOfNotNull drops the Authorization pair, and the
     * map holds only X-Client-Platform.
     */
    override fun getBookmark(contentId: String, contentPackageId: String): Publisher<RteBookmark> {
        val publisher = ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.accessToken()
                .switchMap { (accessToken) ->
                    val headers = listOfNotNull(
                        accessToken?.let { token -> HttpHeaders.Authorization to "Bearer $token" },
                        ("X-Client-Platform" to clientPlatform),
                    ).toMap()

                    val request = RequestBuilder().apply {
                        // The qualified this is needed because, inside apply, a plain baseUrl
                        // refers to the builder's own property.
                        this.baseUrl = this@RteRepositoryImpl.baseUrl
                        this.path = "/contents/$contentId/bookmark/$contentPackageId"
                        this.headers = headers
                        this.method = HttpMethod.GET
                    }
                    val requestContext =
                        JasperRequestContext("getBookmark", contentId)
                    execute(request, RteBookmark.serializer(), cancellableManager, requestContext)
                }
        }
            .applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(bookmarkBackoffEnabled, getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration))
            .wrapApiException("getBookmark")
        return publisher
    }

    /**
     * contentId is placed in the channels path. startTime and endTime are passed through as query
     * strings without any parsing or checks.
     */
    override fun getSchedules(contentId: String, startTime: String, endTime: String, uiLanguage: JasperUILanguage): Publisher<List<RteSchedule>> {
        val publisher = ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.accessToken()
                .safeCombine(playbackLanguageProvider.currentPlaybackLanguage)
                .switchMap {
                    val accessToken = it.first.value
                    val url = "/channels/$contentId/schedules"
                    // Assigning parameters replaces whatever parameter map the builder held after
                    // buildRequest.
                    val request = buildRequest(url, uiLanguage, it.second, accessToken).apply {
                        this.parameters = mapOf("startTime" to startTime, "endTime" to endTime)
                    }
                    val requestContext =
                        JasperRequestContext("getSchedules", contentId, startTime, endTime)
                    execute(
                        request,
                        ListSerializer(RteSchedule.serializer()),
                        cancellableManager,
                        requestContext
                    )
                }
        }
            .applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(liveScheduleBackoffEnabled, getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration))
            .wrapApiException("getSchedules")
        return publisher
    }

    /**
     * The cancellableManager is ignored because the memory cache performs the request. The cache
     * receives the backoff configuration itself, since no backoff or wrapApiException is applied
     * here.
     */
    override fun getSeasons(mediaId: String, uiLanguage: JasperUILanguage, playbackLanguage: String): Promise<List<RteSeason>> {
        val publisher = ColdPublisher { _ ->
            authTokenHandler.authTokenDataState.accessToken()
                .switchMap { (accessToken) ->
                    val request = buildRequest("/medias/$mediaId/seasons", uiLanguage, playbackLanguage, accessToken)
                    // This context also carries uiLanguage and the access token, or an empty
                    // string when there is none, alongside the media id.
                    val requestContext =
                        JasperRequestContext("getSeasons", mediaId, uiLanguage, accessToken ?: "")
                    memoryCache.getSeasons(request, requestContext, brandPlayerHttpBackoffPolicyConfiguration)
                }
        }
            .applyAuthenticationRetry(authTokenHandler)
        // Callers receive a Promise built from the retried publisher rather than the publisher
        // itself.
        return Promise.from(publisher)
    }

    /**
     * Follows the same cache-backed path as getSeasons, keyed on seasonId in both the path and the
     * request context.
     */
    override fun getEpisodes(seasonId: String, uiLanguage: JasperUILanguage, playbackLanguage: String): Promise<List<RteEpisode>> {
        val publisher = ColdPublisher { _ ->
            authTokenHandler.authTokenDataState.accessToken()
                .switchMap { (accessToken) ->
                    val request = buildRequest("/seasons/$seasonId/episodes", uiLanguage, playbackLanguage, accessToken)
                    val requestContext =
                        JasperRequestContext("getEpisodes", seasonId, uiLanguage, accessToken ?: "")
                    memoryCache.getEpisodes(request, requestContext, brandPlayerHttpBackoffPolicyConfiguration)
                }
        }
            .applyAuthenticationRetry(authTokenHandler)
        return Promise.from(publisher)
    }
}
