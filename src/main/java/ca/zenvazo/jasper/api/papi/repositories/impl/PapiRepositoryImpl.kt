/*
 * Fetches related content items over HTTP with a bearer token taken from the auth token handler.
 * Each call wraps a cold publisher whose block reads the access token, builds the request with it
 * and switches to executing that request. The publisher is then wrapped with authentication retry,
 * then HTTP backoff retry, then API exception wrapping, and is finally exposed as a Promise.
 */
package ca.zenvazo.jasper.api.papi.repositories.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiListResponse
import ca.zenvazo.jasper.api.papi.repositories.PapiLevel
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.HttpHeaders

@Instrumented
internal class PapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val baseUrl: String,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val authTokenHandler: AuthTokenHandler,
) : BaseHttpRepository(httpRequestFactory), PapiRepository {

    override val apiId = "PAPI"

    /**
     * Builds a request whose path and parameters are all supplied by the caller; only the base URL
     * comes from the repository.
     */
    private fun buildRequest(
        path: String,
        contentId: String,
        level: PapiLevel,
        timezone: String,
        accessToken: String?,
    ): RequestBuilder =
        RequestBuilder().apply {
            // The qualified this reads the repository's baseUrl, because the builder has its own
            // baseUrl property that would otherwise shadow it.
            this.baseUrl = this@PapiRepositoryImpl.baseUrl
            this.path = path
            headers = mapOf(
                "Content-Type" to "application/json",
            )

            // The Authorization header is added only when a token exists; with a null token the
            // request carries Content-Type alone.
            accessToken?.let {
                headers = headers +
                    (HttpHeaders.Authorization to "Bearer $accessToken")
            }

            // All three pairs are non-null, so all are kept: for example ENRICHED,
            // "America/Toronto" and "123" give level=ENRICHED, tz=America/Toronto, contentId=123.
            parameters = (
                listOfNotNull(
                    "level" to level.level,
                    "tz" to timezone,
                    "contentId" to contentId,
                ).toMap()
            )
        }

    /**
     * switchMap moves to a new request whenever the token stream emits again, and the same token
     * goes into both the request and its context. Backoff retry is turned on only when the
     * configuration exists and enabledForWatchNext is true; a null configuration passes false and
     * hands null to getBackoffPolicy.
     */
    override fun getRelatedContentItems(
        contentId: String,
        path: String,
        level: PapiLevel,
        timeZone: String,
    ): Promise<JasperPapiListResponse<JasperPapiContentItem>> =
        Promise.from(
            ColdPublisher<JasperPapiListResponse<JasperPapiContentItem>> { cancellableManager ->
                authTokenHandler
                    .authTokenDataState
                    .accessToken()
                    .switchMap { (accessToken) ->
                        execute(
                            buildRequest(
                                path = path,
                                contentId = contentId,
                                level = level,
                                timezone = timeZone,
                                accessToken = accessToken,
                            ),
                            JasperPapiListResponse.serializer(
                                JasperPapiContentItem.serializer(),
                            ),
                            cancellableManager,
                            JasperRequestContext(
                                "getRelatedContentItems",
                                contentId,
                                path,
                                level,
                                timeZone,
                                accessToken,
                            ),
                        )
                    }
            }
                .applyAuthenticationRetry(authTokenHandler)
                .applyHttpRetryBackoff(
                    brandPlayerHttpBackoffPolicyConfiguration?.enabledForWatchNext == true,
                    getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration),
                )
                .wrapApiException("getPapiRelatedContents"),
        )
}
