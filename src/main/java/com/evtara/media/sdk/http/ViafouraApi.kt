/*
 * Fetches Viafoura bootstrap data and comment summaries as reactive publishers built by the sports
 * HTTP request factory and decoded with the injected Json. Each public method wraps its work in a
 * ColdPublisher, so no request is built until the returned publisher is subscribed to. The
 * bootstrap waits for a configuration that carries a Viafoura site domain, then POSTs for that
 * domain. The comments summary needs no configuration and uses the caller's site and article ids
 * directly.
 */
package com.evtara.media.sdk.http

import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.model.viafoura.ViafouraBootstrap
import com.evtara.media.sdk.model.viafoura.ViafouraCommentsSummary
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
@Suppress("TooManyFunctions")
class ViafouraApi(
    private val httpRequestFactory: SportsHttpRequestFactory,
    private val json: Json,
    private val configurationRepository: ConfigurationRepository,
) {
    /**
     * A getter, so each access builds a new chain; it skips configurations whose viafoura section
     * or siteDomain is null and emits only the domain string.
     */
    private val siteDomainPublisher
        get() = configurationRepository.configuration
            .filterNotNull { config -> config.viafoura?.siteDomain }

    fun fetchBootstrap(): Publisher<ViafouraBootstrap> = ColdPublisher { bootstrapPublisher() }

    private fun bootstrapPublisher(): Publisher<ViafouraBootstrap> {
        // switchMap drops the request for an earlier domain when a new domain arrives, so
        // subscribers see only the bootstrap for the latest one.
        return siteDomainPublisher.switchMap { currentSiteDomain ->
            bootstrapRequest(currentSiteDomain)
        }
    }

    /**
     * The publisher is executed right after creation, so the request starts as soon as this runs,
     * which happens inside the switchMap.
     */
    private fun bootstrapRequest(currentSiteDomain: String): Publisher<ViafouraBootstrap> =
        httpRequestFactory.createHttpRequestPublisher(
            ViafouraBootstrap.serializer(),
            RequestBuilder().apply {
                method = HttpMethod.POST
                baseUrl = VIAFOURA_TRACKING_BASE_URL
                // A site domain of example.com gives the path v2/example.com/bootstrap/v2 on the
                // tracking host.
                path = "v2/$currentSiteDomain/bootstrap/v2"
                headers = mapOf("Accept" to "application/json")
            },
            DefaultHttpHeaderProvider(),
            json,
        ).also { it.execute() }

    fun fetchCommentsSummary(
        siteId: String,
        articleId: String,
    ): Publisher<ViafouraCommentsSummary> = ColdPublisher {
        commentsSummaryPublisher(siteId, articleId)
    }

    private fun commentsSummaryPublisher(
        siteId: String,
        articleId: String,
    ): Publisher<ViafouraCommentsSummary> =
        httpRequestFactory.createHttpRequestPublisher(
            ViafouraCommentsSummary.serializer(),
            RequestBuilder().apply {
                // No method is set, unlike the bootstrap POST, so the RequestBuilder default
                // applies.
                baseUrl = VIAFOURA_COMMMENTS_BASE_URL
                // The article id travels as a query string inside the path, e.g. siteId 123 and
                // articleId abc give v4/livecomments/123/contentcontainer/id?container_id=abc.
                path = "v4/livecomments/$siteId/contentcontainer/id?container_id=$articleId"
                headers = mapOf("Accept" to "application/json")
            },
            DefaultHttpHeaderProvider(),
            json,
        ).also { it.execute() }

    /**
     * Both hosts are fixed here and never taken from configuration; only the bootstrap path
     * depends on the configured domain.
     */
    private companion object {
        private const val VIAFOURA_TRACKING_BASE_URL = "https://api.viafoura.co/"
        private const val VIAFOURA_COMMMENTS_BASE_URL = "https://livecomments.viafoura.co/"
    }
}
