@file:JvmName("JasperOfflineContentMetadataKt")

package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperMedia
import ca.zenvazo.jasper.api.model.JasperSeason

/**
 * Missing contentName, agvot and qfr become empty strings. A null seasonNumber gives no season;
 * otherwise the season has an empty id and seasonNumber.toInt() as its sequence number.
 */
fun JasperOfflineContentMetadata.toContentItem() = JasperContentPlaybackContext(
    id = id,
    name = contentName.orEmpty(),
    overview = description,
    mainSubject = JasperMedia(
        mediaName = mediaName,
        mediaType = mediaType,
    ),
    updatedDate = broadcastDateTime,
    ratingWarnings = ratingWarnings,
    agvot = agvotCode.orEmpty(),
    qfr = qfrCode.orEmpty(),
    season = seasonNumber?.let { JasperSeason(
        id = "",
        sequenceNumber = it.toInt(),
    ) },
    displayEpisodeNumber = episodeNumber,
    originalLanguage = originalLanguage
)
