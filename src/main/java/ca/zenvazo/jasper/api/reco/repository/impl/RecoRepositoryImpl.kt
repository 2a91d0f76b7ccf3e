package ca.zenvazo.jasper.api.reco.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.reco.model.JasperRecoBookmarkInterval
import ca.zenvazo.jasper.api.reco.model.RecoBookmark
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.backgroundservice.JasperBackgroundHttpRequestService
import ca.zenvazo.jasper.backgroundservice.JasperKeepAliveNotAvailableException
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.HttpHeaders

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Written in place of a missing class: the recommendation service's bookmarks. A bookmark is
 * posted to "<manifestUrl>/bookmarks" through the background request service (so it is sent even
 * when the app leaves), or directly when that service is not available; it is read back from
 * "<manifestUrl>/bookmarks/<contentId>". The interval between bookmarks is read from
 * [bookmarkIntervalUrl].
 */
@Instrumented
internal class RecoRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val manifestUrl: String,
    private val bookmarkIntervalUrl: String,
    private val backoffPolicy: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val backgroundHttpRequestService: JasperBackgroundHttpRequestService,
    private val authTokenHandler: AuthTokenHandler,
) : BaseHttpRepository(httpRequestFactory), RecoRepository {

    override val apiId: String = "RecoBookmarks"

    private val bookmarkBackoffEnabled = backoffPolicy?.enabledForBookmark == true

    override fun addBookmark(
        contentId: String,
        contentPackageId: String,
        destination: String,
        playbackLanguage: String,
        mediaId: String,
        title: String,
        offset: Long,
        duration: Long,
        season: String?,
        episode: String?,
        contentType: String?,
    ): Promise<String> {
        val body = buildJsonObject {
            put("id", JsonPrimitive(contentId))
            put("contentPackageId", JsonPrimitive(contentPackageId))
            put("destination", JsonPrimitive(destination))
            put("language", JsonPrimitive(playbackLanguage))
            put("mediaId", JsonPrimitive(mediaId))
            put("title", JsonPrimitive(title))
            put("offset", JsonPrimitive(offset))
            put("duration", JsonPrimitive(duration))
            season?.let { put("season", JsonPrimitive(it)) }
            episode?.let { put("episode", JsonPrimitive(it)) }
            contentType?.let { put("contentType", JsonPrimitive(it)) }
        }.toString()
        return authTokenHandler.authTokenDataState.accessToken().onSuccessReturn { (accessToken) ->
            backgroundHttpRequestService.sendPostRequest("$manifestUrl/bookmarks", body, headers(accessToken).toMutableMap())
                .onErrorReturn { error ->
                    if (error !is JasperKeepAliveNotAvailableException) return@onErrorReturn Promise.reject(error)
                    Promise.from(
                        ColdPublisher { cancellableManager ->
                            val request = request("$manifestUrl/bookmarks", accessToken).apply {
                                method = HttpMethod.POST
                                this.body = body
                            }
                            execute(request, cancellableManager, JasperRequestContext("addBookmark", contentId, offset))
                        }.applyHttpRetryBackoff(bookmarkBackoffEnabled, getBackoffPolicy(backoffPolicy)).wrapApiException("addBookmark")
                    )
                }
        }
    }

    override fun getBookmark(contentId: String): Promise<RecoBookmark> = get(
        "$manifestUrl/bookmarks/$contentId", "getBookmark"
    ) { accessToken, cancellableManager ->
        execute(request("$manifestUrl/bookmarks/$contentId", accessToken), RecoBookmark.serializer(), cancellableManager)
    }

    override fun getBookmarkInterval(): Promise<JasperRecoBookmarkInterval> = get(
        bookmarkIntervalUrl, "getBookmarkInterval"
    ) { accessToken, cancellableManager ->
        execute(request(bookmarkIntervalUrl, accessToken), JasperRecoBookmarkInterval.serializer(), cancellableManager)
    }

    private fun <T : Any> get(
        url: String,
        name: String,
        block: (String?, com.dralanor.trikot.streams.cancellable.CancellableManager) -> org.reactivestreams.Publisher<T>,
    ): Promise<T> = Promise.from(
        ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.accessToken().onSuccessReturn { (accessToken) ->
                Promise.from(block(accessToken, cancellableManager), cancellableManager)
            }
        }.wrapApiException(name)
    )

    private fun request(url: String, accessToken: String?) = RequestBuilder().apply {
        baseUrl = url
        headers = headers(accessToken)
    }

    private fun headers(accessToken: String?): Map<String, String> =
        mapOf("Content-Type" to "application/json") +
            listOfNotNull(accessToken?.let { HttpHeaders.Authorization to "Bearer $it" })
}
