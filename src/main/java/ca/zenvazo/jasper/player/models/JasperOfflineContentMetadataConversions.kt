/*
 * Maps offline content metadata to a playback context, turning a null content name and null rating
 * codes into empty strings and nesting the media name and type.
 */
@file:JvmName("JasperOfflineContentMetadataKt")

package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperMedia
import ca.zenvazo.jasper.api.model.JasperSeason

/**
 * A season is built only when seasonNumber is non-null, using an empty id and the number converted
 * with toInt; otherwise season stays null.
 */
fun JasperOfflineContentMetadata.toContentItem() = JasperContentPlaybackContext(
    id = id,
    name = contentName.orEmpty(),
    description = description,
    media = JasperMedia(
        mediaName = mediaName,
        type = mediaType,
    ),
    broadcastDateTime = broadcastDateTime,
    ratingWarnings = ratingWarnings,
    agvotCode = agvotCode.orEmpty(),
    qfrCode = qfrCode.orEmpty(),
    season = seasonNumber?.let { JasperSeason(
        id = "",
        number = it.toInt(),
    ) },
    episode = episodeNumber,
    originalLanguage = originalLanguage
)
