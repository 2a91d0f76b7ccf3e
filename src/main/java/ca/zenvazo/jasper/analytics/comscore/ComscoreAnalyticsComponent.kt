/*
 * Maps content metadata, brand and player details into a single Comscore content record. Live and
 * on-demand content differ in media type, clip length, station code and the live duration passed
 * last, and missing text fields are sent as the literal "*null".
 */
package ca.zenvazo.jasper.analytics.comscore

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object ComscoreAnalyticsComponent {

    fun getComscoreContent(
        contentMetadata: JasperContentMetadata,
        brand: JasperBrand,
        destination: String?,
        liveBufferEnabled: Boolean,
        defaultStationCode: String?,
        mediaDuration: JasperOptional<Duration>,
    ): JasperComscoreContent {
        // Non-episodic content must have a main title, otherwise this throws.
        val fullTitle = if (contentMetadata.isEpisodic) contentMetadata.titleWithSeasonAndEpisode else contentMetadata.mainTitle!!

        val type = when {
            contentMetadata.isLive -> JasperComscoreMediaType.CONTENT_LIVE
            // Live is checked first; on-demand content under 600 seconds is short form, e.g. 300
            // seconds gives short form while 600 gives long form.
            contentMetadata.durationInSeconds < 10.toDuration(DurationUnit.MINUTES).inWholeSeconds -> JasperComscoreMediaType.SHORT_FORM_ON_DEMAND
            else -> JasperComscoreMediaType.LONG_FORM_ON_DEMAND
        }

        val clipId = contentMetadata.contentId
        val vcid = contentMetadata.mediaId ?: "*null"

        // Clip length is 0 for live content
        val clipMilliSeconds = if (contentMetadata.isLive) 0L else (contentMetadata.durationInSeconds * 1000).toLong()

        // Bundle, brand and channel names all reuse the brand name.
        val bundleId = brand.brandName

        // A missing destination becomes an empty player name rather than "*null".
        val clipPlayerName = destination ?: ""

        val brandName = brand.brandName

        // Live content uses its channel ID as station code, otherwise the brand-configured default
        val stationCode =
            (if (contentMetadata.isLive) contentMetadata.channelId?.toString() else null) ?: defaultStationCode ?: "*null"

        val channelName = brand.brandName

        val seriesName = contentMetadata.mainTitle ?: "*null"
        val episodeName = contentMetadata.episodeTitle ?: "*null"
        val episodeNumber = contentMetadata.episodeNumber?.toString() ?: "*null"
        val episodeId = contentMetadata.episodeNumber?.toString() ?: "*null"
        val season = contentMetadata.seasonNumber?.toString() ?: "*null"
        val genre = contentMetadata.contentItemGenres ?: "*null"
        val releaseDate = contentMetadata.firstAirDate

        // Arguments are positional, so their order must match the record's constructor; the final
        // duration in milliseconds is set only for live content, and is null when the optional
        // holds no value.
        return JasperComscoreContent(
            type,
            stationCode,
            brandName,
            channelName,
            clipId,
            vcid,
            clipMilliSeconds,
            bundleId,
            clipPlayerName,
            fullTitle,
            seriesName,
            episodeName,
            episodeNumber,
            episodeId,
            season,
            genre,
            liveBufferEnabled,
            releaseDate,
            if (contentMetadata.isLive) mediaDuration.value?.inWholeMilliseconds else null,
        )
    }

}
