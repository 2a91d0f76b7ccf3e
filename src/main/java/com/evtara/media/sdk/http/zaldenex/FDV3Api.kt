package com.evtara.media.sdk.http.zaldenex

import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.http.BaseApi
import com.evtara.media.sdk.http.fetchUrl
import com.evtara.media.sdk.model.zaldenex.v3.FDV3ContentResponse
import com.evtara.media.sdk.model.zaldenex.v3.FDV3UrlResponse
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * The FD (time-slice) venue services of version 3: the 4DSS service, which gives a content package's
 * stream address (live or on demand) for a playback token, and the kiosk API, which describes the
 * content package's camera groups. Both base URLs come from the venue's configuration.
 */
internal class FDV3Api(
    override val httpRequestFactory: SportsHttpRequestFactory,
    override val json: Json,
) : BaseApi {

    fun fetchUrl(fd4DSSServiceBaseUrl: String, isLive: Boolean, contentPackageId: Int, accessToken: String): Publisher<FDV3UrlResponse> =
        fetchUrl<FDV3UrlResponse>(
            fd4DSSServiceBaseUrl,
            "url?contentId=$contentPackageId&live=$isLive&token=$accessToken",
        )

    fun fetchContent(fdKioskApiBaseUrl: String, contentPackageId: Int): Publisher<FDV3ContentResponse> =
        fetchUrl<FDV3ContentResponse>(fdKioskApiBaseUrl, "content/$contentPackageId")
}
