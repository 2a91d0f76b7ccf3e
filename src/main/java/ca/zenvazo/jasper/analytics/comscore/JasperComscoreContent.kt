package ca.zenvazo.jasper.analytics.comscore

import kotlin.time.Instant

/**
 * The content as Comscore's streaming analytics describe it (ComscoreAnalyticsComponent builds it; "*null" stands for a
 * missing value).
 */
data class JasperComscoreContent(
    val type: JasperComscoreMediaType,
    val stationCode: String,
    val brandName: String,
    val channelName: String,
    val clipId: String,
    val vcid: String,
    val clipMilliSeconds: Long,
    val bundleId: String,
    val clipPlayerName: String,
    val fullTitle: String,
    val seriesName: String,
    val episodeName: String,
    val episodeNumber: String,
    val episodeId: String,
    val season: String,
    val genre: String,
    val liveBufferEnabled: Boolean,
    val releaseDate: Instant?,
    val liveDurationInMilliseconds: Long?,
)
