/*
 * Holds the metadata of one playback item and turns it into the two string maps sent when a
 * heartbeat session starts: custom data and standard video metadata keyed "a.media.*". Both
 * builders read the current time on each call, so the date and day-part values reflect when the
 * map is built. Shelf tracking fields are added to the custom data only when the shelf's media id
 * matches this item's.
 */
package ca.zenvazo.jasper.analytics.adobeheartbeat

import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.telemetry.listeners.JasperAdobeHeartbeatStreamType
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import kotlin.time.Clock

data class JasperAdobeHeartbeatContent(
    val contentId: String,
    val contentPackageId: String,
    val contentTitle: String,
    val episodeTitle: String,
    val mediaId: String,
    val firstAirDate: String,
    val genres: String,
    val bduName: String,
    val brandName: String,
    val contentOwner: String,
    val season: Int,
    val episode: Int,
    val mediaName: String,
    val contentType: String,
    val mediaType: String,
    val durationInSeconds: Long,
    val streamType: JasperAdobeHeartbeatStreamType,
    val contentRevShare: String,
    val contentDefaultLanguage: String,
    val destinationCode: String,
    val initialPlayerResolution: String,
    val pageName: String,
    val shelfTrackData: JasperShelfTrackData,
) {

    internal companion object {
        const val UNAVAILABLE_AD_BREAK_POSITION = 1
        const val DEFAULT_QOS_VALUE = 0
        /**
         * Entries are lowercase and are compared against mediaType.lowercase(), so matching
         * ignores case.
         */
        private val clipMediaTypes = listOf("extra", "story", "highlight", "segment", "song", "news", "commercial")
        private val eventMediaTypes = listOf("event", "game", "feature", "stream", "screener")
    }

    /**
     * Writes into the given map and returns that same map. Shelf fields are added only when
     * shelfTrackData.mediaId equals this item's mediaId. Each null shelf field is written as the
     * string "nan", so all five keys are present whenever the ids match.
     */
    private fun addShelfTrackData(map: MutableMap<String, String>): MutableMap<String, String> {
        if (shelfTrackData.mediaId == mediaId) {
            map.putAll(mapOf(
                "shelfPage" to (shelfTrackData.shelfPage ?: "nan"),
                "verticalPosition" to (shelfTrackData.verticalPosition ?: "nan"),
                "horizontalPosition" to (shelfTrackData.horizontalPosition ?: "nan"),
                "collectionId" to (shelfTrackData.collectionId ?: "nan"),
                "collectionName" to (shelfTrackData.collectionName ?: "nan"),
            ))
        }

        return map
    }

    // Maps the content to the heartbeat media type code: 0 episode, 1 promo, 2 clip, 3 event
    private fun resolveMediaTypeCode(contentType: String) = when {
        contentType.equals("episode", ignoreCase = true) ->
            "0"
        contentType.equals("promo", ignoreCase = true) ->
            "1"
        // The contentType checks run first, so a contentType of "Episode" with mediaType
        // "highlight" gives "0". The clip and event checks read the mediaType property, not the
        // parameter.
        clipMediaTypes.contains(mediaType.lowercase()) ->
            "2"
        eventMediaTypes.contains(mediaType.lowercase()) ->
            "3"
        else -> ""
    }

    fun toSessionStartCustomData(): Map<String, String> = addShelfTrackData(mutableMapOf(
        "contentType" to contentType,
        "mediaType" to mediaType,
        "currentDate" to JasperDateFormatter().formatDate(Clock.System.now(), JasperDateFormatterFormat.SHORT),
        "episodeName" to episodeTitle,
        "playerResolution" to initialPlayerResolution,
        "playbackMethod" to "device",
        "playLocation" to pageName,
        "multiplexPlayer" to "false",
        "contentPackageId" to contentPackageId,
        "destinationCode" to destinationCode,
        "showPlusSeason" to "${mediaName.lowercase()}:$season",
        "videoLanguage" to contentDefaultLanguage,
        "revshare" to contentRevShare
    ))

    fun toSessionStartStandardVideoMetadata(): Map<String, String> = mapOf(
        "a.media.asset" to mediaId,
        "a.media.dayPart" to JasperDateFormatter().formatDate(Clock.System.now(), JasperDateFormatterFormat.DAY_PART),
        "a.media.airDate" to firstAirDate,
        "a.media.genre" to genres,
        "a.media.pass.mvpd" to bduName,
        "a.media.network" to brandName,
        "a.media.originator" to contentOwner,
        "a.media.episode" to episode.toString(),
        "a.media.season" to season.toString(),
        "a.media.show" to mediaName,
        "a.media.type" to resolveMediaTypeCode(contentType)
    )
}
