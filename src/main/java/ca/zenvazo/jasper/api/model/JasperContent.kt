/*
 * Holds one piece of playable content as a single value and builds it from either of two sources:
 * player content metadata or a playback context. Both secondary constructors hand every field to
 * the primary constructor in declaration order, and each one turns a missing lock flag into false.
 */
package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.player.models.JasperContentMetadata

import kotlin.time.Instant

/**
 * Callers must supply only id, name, description and episodeNumber; every other field defaults to
 * null, or to false for the two flags.
 */
public data class JasperContent(
    /* String */ val id: String,
    /* String */ val name: String,
    /* String */ val description: String?,
    /* Int */ val episodeNumber: Int?,
    val durationInSeconds: Float? = null,
    /* JasperSeason */ val season: JasperSeason? = null,
    /* String */ val thumbnailUrl: String? = null,
    /* JasperContentType */ val type: JasperContentType? = null,
    val isLive: Boolean = false,
    val isLocked: Boolean = false,
    val channelLogoUrl: String? = null,
    val channelName: String? = null,
    val scheduleStartTime: Instant? = null,
    val scheduleEndTime: Instant? = null,
) {
    /**
     * Copies the metadata field by field. The name comes from the title with season and episode
     * rather than a bare title, and a null isLocked becomes false.
     */
    constructor(contentMetadata: JasperContentMetadata) : this(
        /* id = */ contentMetadata.contentId,
        /* name = */ contentMetadata.titleWithSeasonAndEpisode,
        /* description = */ contentMetadata.contentDescription,
        /* episodeNumber = */ contentMetadata.episodeNumber,
        /* durationInSeconds = */ contentMetadata.durationInSeconds,
        /* season = */ contentMetadata.season,
        /* thumbnailUrl = */ contentMetadata.thumbnailUrl,
        /* type = */ contentMetadata.contentType,
        /* isLive = */ contentMetadata.isLive,
        /* isLocked = */ contentMetadata.isLocked ?: false,
        /* channelLogoUrl = */ contentMetadata.logoUrl,
        /* channelName = */ contentMetadata.channelName,
        /* scheduleStartTime = */ contentMetadata.scheduleStartTime,
        /* scheduleEndTime = */ contentMetadata.scheduleEndTime,
    )

    /**
     * The episode arrives as a string and is parsed with toIntOrNull, so "5" gives 5 while "5a" or
     * null gives null. Duration, channel logo and name, and both schedule times are always null
     * here, and a null isLocked becomes false.
     */
    constructor(contentPlaybackContext: JasperContentPlaybackContext) : this(
        /* id = */ contentPlaybackContext.id,
        /* name = */ contentPlaybackContext.name,
        /* description = */ contentPlaybackContext.description,
        /* episodeNumber = */ contentPlaybackContext.episode?.toIntOrNull(),
        /* durationInSeconds = */ null,
        /* season = */ contentPlaybackContext.season,
        /* thumbnailUrl = */ contentPlaybackContext.thumbnailImageUrl,
        /* type = */ contentPlaybackContext.type,
        /* isLive = */ contentPlaybackContext.isLive,
        /* isLocked = */ contentPlaybackContext.isLocked ?: false,
        /* channelLogoUrl = */ null,
        /* channelName = */ null,
        /* scheduleStartTime = */ null,
        /* scheduleEndTime = */ null,
    )
}
