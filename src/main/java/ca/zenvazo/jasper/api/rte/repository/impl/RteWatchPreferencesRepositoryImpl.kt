/*
 * Reads and writes a user's per-content watch preferences: audio language, described video and
 * text track. Reads go through the RTE memory cache, which is handed a ready GET request. Both
 * public methods build a cold publisher that waits for an access token, switch-maps it into the
 * work, applies applyAuthenticationRetry and exposes the result as a Promise. A write POSTs a JSON
 * body, then stores the submitted values in the cache using the same request and context helpers
 * the read uses.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferencesBody
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.utils.applyAuthenticationRetry

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.HttpHeaders

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

@Instrumented
internal class RteWatchPreferencesRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    memoryCacheProvider: MemoryCacheProvider,
    platform: JasperPlatform,
    private val baseUrl: String,
    private val authTokenHandler: AuthTokenHandler
) : BaseRteRepository(
    httpRequestFactory = httpRequestFactory,
    platform = platform,
    baseUrl = baseUrl
), RteWatchPreferencesRepository {
    override val apiId: String = "RtePreferences"

    private val rteMemoryCache: RteMemoryCache = memoryCacheProvider.rteMemoryCache

    /**
     * Only used for encoding here; encodeDefaults and explicitNulls make the body carry
     * default-valued fields and write a null textTrackLanguageCode as an explicit null instead of
     * omitting it.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        explicitNulls = true
    }

    /**
     * Nothing runs until the Promise is subscribed. Because of switchMap, each new token emission
     * starts a fresh cache lookup and drops the unfinished one; refreshCache is passed to the
     * cache unchanged.
     */
    override fun getWatchPreferences(
        contentId: String,
        originalLanguage: String,
        refreshCache: Boolean
    ): Promise<RteWatchPreferences> {
        return ColdPublisher<RteWatchPreferences> { _ ->
            authTokenHandler
                .authTokenDataState
                .accessToken()
                .switchMap { (accessToken) ->
                    rteMemoryCache.getWatchPreferences(
                        requestBuilder = buildWatchPreferencesRequest(
                            contentId = contentId,
                            originalLanguage = originalLanguage,
                            accessToken = accessToken
                        ),
                        requestContext = createRequestContext(
                            contentId = contentId,
                            originalLanguage = originalLanguage
                        ),
                        refreshCache = refreshCache
                    )
                }
        }
            .applyAuthenticationRetry(authTokenHandler)
            .let { Promise.from(it) }
    }

    /**
     * Language codes are uppercased both in the body and in the cached value, so "en" and "EN"
     * give the same result; a null textTrackLanguageCode stays null.
     */
    override fun setWatchPreferences(
        contentId: String,
        originalLanguage: String,
        audioTrackLanguageCode: String,
        isDescribedVideo: Boolean,
        textTrackLanguageCode: String?
    ): Promise<RteWatchPreferences> {
        return ColdPublisher<RteWatchPreferences> { cancellableManager ->
            authTokenHandler
                .authTokenDataState
                .accessToken()
                .switchMap { (accessToken) ->
                    val headers = buildMap {
                        val token = accessToken
                        // Authorization is added only when a token exists, while the platform
                        // header is always sent.
                        if (token != null) {
                            this[HttpHeaders.Authorization] = "Bearer $token"
                        }
                        this["X-Client-Platform"] = clientPlatform
                    }
                    // Example: originalLanguage "fr", audio "en", isDescribedVideo false and text
                    // null encode the values FR, EN, false and null.
                    val body = json.encodeToString(
                        RteWatchPreferencesBody.serializer(),
                        RteWatchPreferencesBody(
                            originalLanguage = originalLanguage.uppercase(),
                            audioTrackLanguageCode = audioTrackLanguageCode.uppercase(),
                            isDescribedVideo = isDescribedVideo,
                            textTrackLanguageCode = textTrackLanguageCode?.uppercase()
                        )
                    )

                    // The String this publishes only triggers the cache update below; its content
                    // is never read.
                    execute(
                        request = RequestBuilder().apply {
                            method = HttpMethod.POST
                            // The qualified this is required: inside apply, a bare baseUrl names
                            // the builder's own property and would assign it to itself.
                            this.baseUrl = this@RteWatchPreferencesRepositoryImpl.baseUrl
                            path = "/cravings/watch-preferences"
                            this.headers = headers
                            this.body = body
                        },
                        cancellableManager = cancellableManager,
                        requestContext = JasperRequestContext(
                            identifier = "setWatchPreferences",
                            originalLanguage,
                            audioTrackLanguageCode,
                            isDescribedVideo,
                            textTrackLanguageCode
                        )
                    )
                }
                .applyPreferencesUpdate(
                    contentId = contentId,
                    originalLanguage = originalLanguage,
                    audioTrackLanguageCode = audioTrackLanguageCode,
                    isDescribedVideo = isDescribedVideo,
                    textTrackLanguageCode = textTrackLanguageCode,
                    cancellableManager = cancellableManager
                )
        }
            .applyAuthenticationRetry(authTokenHandler)
            .let { Promise.from(it) }
    }

    // Once the server accepts the change, the new preferences are written into the memory cache.
    private fun Publisher<String>.applyPreferencesUpdate(
        contentId: String,
        originalLanguage: String,
        audioTrackLanguageCode: String,
        isDescribedVideo: Boolean,
        textTrackLanguageCode: String?,
        cancellableManager: CancellableManager
    ): Publisher<RteWatchPreferences> {
        // Fires on each string the POST publishes; a newer emission replaces an unfinished update.
        return switchMap {
            // The token is read again rather than reused from the POST, and the cached value comes
            // from the method's arguments, not from the server's reply.
            Promise.from(
                authTokenHandler.authTokenDataState.accessToken(),
                cancellableManager
            )
                .onSuccessReturn { (accessToken) ->
                    rteMemoryCache.updateWatchPreferences(
                        requestBuilder = buildWatchPreferencesRequest(
                            contentId = contentId,
                            originalLanguage = originalLanguage,
                            accessToken = accessToken
                        ),
                        requestContext = createRequestContext(
                            contentId = contentId,
                            originalLanguage = originalLanguage
                        ),
                        data = RteWatchPreferences(
                            audioTrackLanguageCode = audioTrackLanguageCode.uppercase(),
                            isDescribedVideo = isDescribedVideo,
                            textTrackLanguageCode = textTrackLanguageCode?.uppercase()
                        )
                    )
                }
        }
    }

    /**
     * The identifier stays "getWatchPreferences" even on the write path, so reads and post-write
     * updates give the cache identical contexts for the same contentId and originalLanguage.
     */
    private fun createRequestContext(
        contentId: String,
        originalLanguage: String
    ) = JasperRequestContext(
        identifier = "getWatchPreferences",
        contentId,
        originalLanguage
    )

    /**
     * No HTTP method is set here, whereas the write sets POST. Example: originalLanguage "en"
     * gives the path "/cravings/watch-preferences/EN", with contentId sent as a parameter.
     */
    private fun buildWatchPreferencesRequest(
        contentId: String,
        originalLanguage: String,
        accessToken: String?
    ): RequestBuilder {
        val headers = buildMap {
            if (accessToken != null) {
                put(HttpHeaders.Authorization, "Bearer $accessToken")
            }
            put("X-Client-Platform", clientPlatform)
        }

        return RequestBuilder().apply {
            this.baseUrl = this@RteWatchPreferencesRepositoryImpl.baseUrl
            path = "/cravings/watch-preferences/${originalLanguage.uppercase()}"
            this.headers = headers
            parameters = mapOf("contentId" to contentId)
        }
    }
}
