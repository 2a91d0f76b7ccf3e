/*
 * Sends a bookmark (content, media, package, duration, playback offset and an optional up-next
 * offset) as a POST to "/cravings/bookmark" and returns the response body as a Promise.
 * addBookmark waits for an access token combined with the current playback language, then hands
 * the POST to the background request service. Only when that service fails with
 * JasperKeepAliveNotAvailableException does it fall back to addBookmarkWithRetry, which builds and
 * runs the request directly through executeAddBookmark with retry backoff. The whole flow is
 * wrapped in an authentication retry, and both paths build the body through encodeBookmarkRequest
 * with the same Json instance.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.rte.model.RteAddBookmarkRequest
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.backgroundservice.JasperBackgroundHttpRequestService
import ca.zenvazo.jasper.backgroundservice.JasperKeepAliveNotAvailableException
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

@Instrumented
internal open class RteBookmarkRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    platform: JasperPlatform,
    baseUrl: String,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val backgroundHttpRequestService: JasperBackgroundHttpRequestService,
    private val authTokenHandler: AuthTokenHandler,
) : BaseRteRepository(httpRequestFactory, platform, baseUrl), RteBookmarkRepository {

    /**
     * Backing value returned by the apiId override.
     */
    private val apiIdName: String = "RteBookmarks"
    /**
     * One Json instance serializes the request body for both the background path and the direct
     * path, so either path sends the same body.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    /**
     * This is true only when a configuration is present and its enabledForBookmark flag is true,
     * so a null configuration yields false. The value is passed as the first argument to
     * applyHttpRetryBackoff.
     */
    private val enabledForBookmark: Boolean =
        brandPlayerHttpBackoffPolicyConfiguration?.enabledForBookmark == true

    override val apiId: String
        get() = apiIdName

    override fun addBookmark(
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
        uiLanguage: JasperUILanguage,
    ): Promise<String> {
        // The work is cold, so the token and the playback language are read only when the
        // publisher is subscribed. The authentication retry and the conversion to Promise apply to
        // this publisher.
        return ColdPublisher<String> { _ ->
            authTokenHandler.authTokenDataState.accessToken()
                .safeCombine(playbackLanguageProvider.currentPlaybackLanguage)
                .switchMap { (optional, playbackLanguage) ->
                    backgroundHttpRequestService.sendPostRequest(
                        path = buildRequest("/cravings/bookmark", uiLanguage, playbackLanguage, optional.value).buildUrl(),
                        bodyString = encodeBookmarkRequest(
                            contentId,
                            mediaId,
                            contentPackageId,
                            contentPackageCode,
                            contentType,
                            duration,
                            offset,
                            upNextOffsetInSeconds
                        ),
                        headers = buildHeaders(
                            uiLanguage,
                            playbackLanguage,
                            optional.value
                        ).toMutableMap()
                    ).onErrorReturn { error ->
                        // Without the keep-alive service, fall back to a direct request with retries
                        if (error !is JasperKeepAliveNotAvailableException) {
                            // Any error other than keep-alive unavailability is passed on
                            // unchanged, so the direct fallback runs only for that one exception
                            // type.
                            return@onErrorReturn Promise.reject(error)
                        }

                        // The fallback reuses the token value and playback language that this
                        // emission already resolved, so it does not wait on the token or language
                        // streams again.
                        addBookmarkWithRetry(
                            contentId,
                            mediaId,
                            contentPackageId,
                            contentPackageCode,
                            contentType,
                            duration,
                            offset,
                            upNextOffsetInSeconds,
                            uiLanguage,
                            playbackLanguage,
                            optional.value
                        )
                    }
                }
        }.applyAuthenticationRetry(authTokenHandler)
            .let { Promise.from(it) }
    }

    /**
     * RteAddBookmarkRequest takes its arguments in a different order from this method's
     * parameters. The order is content id, package id, type, duration, media id, offset, package
     * code and up-next offset. Duration and up-next are turned into strings, so 1800 becomes
     * "1800" and a null up-next offset stays null.
     */
    private fun encodeBookmarkRequest(
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
    ): String = RteAddBookmarkRequest(
        contentId,
        contentPackageId,
        contentType,
        duration.toString(),
        mediaId,
        offset,
        contentPackageCode,
        upNextOffsetInSeconds?.toString()
    ).let { json.encodeToString(RteAddBookmarkRequest.serializer(), it) }

    /**
     * Builds a new cold publisher, so each retry from applyHttpRetryBackoff re-executes the
     * request. The backoff policy comes from getBackoffPolicy, which receives the configuration
     * even when it is null. Failures are wrapped under the "addBookmark" name.
     */
    private fun addBookmarkWithRetry(
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?,
    ): Promise<String> = ColdPublisher<String> { cancellableManager ->
        executeAddBookmark(
            uiLanguage, playbackLanguage, accessToken,
            contentId, contentPackageId,
            duration, offset, upNextOffsetInSeconds,
            mediaId, contentPackageCode,
            contentType,
            cancellableManager
        )
    }.applyHttpRetryBackoff(enabledForBookmark, getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration))
        .wrapApiException("addBookmark")
        .let { Promise.from(it) }
        .onSuccess {
            // Only a non-blank response body is logged, so an empty success produces no log line.
            if (it.isNotBlank()) {
                JasperLogger.instance.d("RteBookmark", "AddBookmark: $it")
            }
        }

    /**
     * This direct path targets the same endpoint and uses the same body encoder as the background
     * path. The cancellableManager from the enclosing ColdPublisher is handed to execute.
     */
    private fun executeAddBookmark(
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?,
        contentId: String,
        contentPackageId: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
        mediaId: String,
        contentPackageCode: String,
        contentType: String,
        cancellableManager: CancellableManager,
    ): Publisher<String> = buildRequest("/cravings/bookmark", uiLanguage, playbackLanguage, accessToken)
        .apply {
            // The method and body are set on the built request before it is executed.
            method = HttpMethod.POST
            body = encodeBookmarkRequest(
                contentId,
                mediaId,
                contentPackageId,
                contentPackageCode,
                contentType,
                duration,
                offset,
                upNextOffsetInSeconds
            )
        }
        .run {
            // The request context carries the operation name together with the content id, package
            // id, duration, offset and up-next offset for this bookmark.
            execute(
                this,
                cancellableManager,
                JasperRequestContext(
                    "addBookmark",
                    contentId,
                    contentPackageId,
                    duration,
                    offset,
                    upNextOffsetInSeconds
                )
            )
        }

    companion object
}
