/*
 * Builds JSON HTTP requests for any API that exposes a request factory and a Json instance, and
 * fills URL templates with model values. fetchUrl wraps the factory call and starts the request,
 * while resolveTemplateUrl is a pure string transform.
 */
package com.evtara.media.sdk.http

import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.reactivestreams.Publisher

@Instrumented
interface BaseApi {
    val httpRequestFactory: SportsHttpRequestFactory
    val json: Json
}

/**
 * T is reified so the default serializer can be looked up at the call site; pass an explicit
 * serializer for types that need custom decoding.
 */
inline fun <reified T> BaseApi.fetchUrl(
    baseUrl: String,
    path: String = "",
    serializer: KSerializer<T> = serializer<T>(),
): Publisher<T> {
    return httpRequestFactory.createHttpRequestPublisher(
        deserializer = serializer,
        requestBuilder = RequestBuilder().also { requestBuilder ->
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = path
            requestBuilder.headers = mapOf(ACCEPT to "application/json")
        },
        headerProvider = DefaultHttpHeaderProvider(),
        customJson = json,
    ).also {
        // Callers get the publisher back only after execute() has been called on it here.
        it.execute()
    }
}

/**
 * Replacements run in the listed order, and the league id fills both datacrunch placeholder forms,
 * so a URL like base/{model.league.cmsId.datacrunch}/x with id 12 becomes base/12/x.
 */
fun resolveTemplateUrl(
    url: String,
    sportType: Sport? = null,
    leagueDatacrunchId: String? = null,
    eventId: String? = null,
    competitorId: String? = null,
    playerId: String? = null,
    category: String? = null,
    brand: String? = null,
    locale: String? = null
): String = url.safeReplace("{model.sportType}", sportType?.customKey)
    .safeReplace("{model.cmsId.datacrunch}", leagueDatacrunchId)
    .safeReplace("{model.league.cmsId.datacrunch}", leagueDatacrunchId)
    .safeReplace("{eventId}", eventId)
    .safeReplace("{model.competitorId}", competitorId)
    .safeReplace("{model.playerId}", playerId)
    .safeReplace("{category}", category)
    .safeReplace("{brand}", brand)
    .safeReplace("{lang}", locale)
