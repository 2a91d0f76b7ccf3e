/*
 * Wraps a WatchNextContent and exposes its fields for display: list fields are joined with ", ", a
 * missing lock flag reads as false, and an episode title and a broadcast year are derived. Most
 * getters read the wrapped content on each access. backgroundImageUrl, the episodic flag and
 * broadcastYear are computed once, at construction.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.extension.safeParse
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Stores metadata specific to WatchNext content.
 */
class WatchNextMetadata(
    private val watchNextContent: WatchNextContent
)
{
    val cast: String? get() = watchNextContent.cast?.joinToString(", ")
    val backgroundImageUrl = watchNextContent.backgroundImageUrl
    val contentDuration: Float? get() = watchNextContent.contentDuration
    val contentId: String? get() = watchNextContent.contentId
    val description: String? get() = watchNextContent.description
    val genres: String? get() = watchNextContent.genres?.joinToString(", ")
    val mediaId: String? get() = watchNextContent.mediaId
    val episodeNumber: String? get() = watchNextContent.episodeNumber
    val title: String? get() = watchNextContent.mediaName
    val ratingWarnings: String? get() = watchNextContent.ratingWarnings?.joinToString(", ")
    val qfrCode: String? get() = watchNextContent.qfrCode
    val seasonNumber: String? get() = watchNextContent.seasonNumber
    val agvotCode: String? get() = watchNextContent.agvotCode
    val isDescribedVideo: Boolean? get() = watchNextContent.isDescribedVideo
    val isLocked: Boolean get() = watchNextContent.isLocked ?: false

    /**
     * Matches the episode content type value ignoring case; a null content type counts as not
     * episodic.
     */
    private val episodic: Boolean =
        watchNextContent.contentType?.equals(JasperContentType.EPISODE.value, true) ?: false

    val isEpisodic get() = episodic

    /**
     * Non-episodic content yields an empty string, not null.
     */
    val episodeTitle
        get() = if (isEpisodic) {
            watchNextContent.contentName
        } else {
            ""
        }

    /**
     * Runs during construction, so a bad date is logged when the object is built;
     * "2021-12-31T23:30:00Z" gives "2021", since the year is taken in UTC whatever the device's
     * zone.
     */
    val broadcastYear = parseBroadcastYear(watchNextContent.broadcastDate)

    private fun parseBroadcastYear(dateString: String?): String?
    {
        // A null or empty date returns null without parsing or logging.
        if (dateString.isNullOrEmpty()) return null

        // The lambda logs the rejected string, and a null instant leaves the year null.
        val instant = Instant.safeParse(dateString) {
            logInvalidBroadcastDate(dateString, it)
        }

        return instant?.toLocalDateTime(TimeZone.UTC)?.year?.toString()
    }

    private fun logInvalidBroadcastDate(dateString: String, it: Exception)
    {
        JasperLogger.instance.e(
            "JasperWatchNextMetadata",
            "broadcastDate does not comply" +
                " with ISO 8601 international standard $dateString."
        )
    }

    companion object
}
