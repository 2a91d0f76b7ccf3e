/*
 * Holds one media item's playback details for analytics reporting, serializable through both
 * kotlinx.serialization and Java serialization, and derives its asset labels and server host from
 * the stored fields each time they are read.
 */
package com.evtara.media.sdk.model.domain.analytics

import io.ktor.http.Url
import io.ktor.http.URLParserException
import kotlinx.serialization.Serializable

@Serializable
data class PlayerAnalyticsMedia(
    val contentPackageId: Int,
    val contentName: String,
    val contentLength: Int,
    val isLive: Boolean,
    val contentSrc: String,
    val streamingServerUrl: String,
    val isDrm: Boolean
) : java.io.Serializable {

    /**
     * Both labels depend only on isLive: true gives stream and LIVE, false gives highlight and
     * VOD.
     */
    val assetSubType: String
        get() = if (isLive) "stream" else "highlight"

    val assetType: String
        get() = if (isLive) "LIVE" else "VOD"

    // Falls back to the raw URL when it cannot be parsed.
    val streamingServerDomain: String
        get() = try {
            Url(streamingServerUrl).host
        } catch (e: URLParserException) {
            streamingServerUrl
        }
}
