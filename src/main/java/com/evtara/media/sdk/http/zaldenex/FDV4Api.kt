package com.evtara.media.sdk.http.zaldenex

import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.http.BaseApi
import com.evtara.media.sdk.http.fetchUrl
import com.evtara.media.sdk.model.zaldenex.v4.FDV4ContentResponse
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * The FD (time-slice) kiosk API of version 4: a content package's stream data (its address and
 * camera groups), from the base URL of the venue's configuration.
 */
internal class FDV4Api(
    override val httpRequestFactory: SportsHttpRequestFactory,
    override val json: Json,
) : BaseApi {

    fun fetchContent(fdKioskApiBaseUrl: String, contentPackageId: Int): Publisher<FDV4ContentResponse> =
        fetchUrl<FDV4ContentResponse>(fdKioskApiBaseUrl, "content/$contentPackageId")
}
