package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperMedia
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * A class representing the metadata for an offline content item.
 *
 * This class is used to store and retrieve metadata information for offline content,
 * including details such as the content ID, name, description, technical details,
 * and other relevant properties.
 *
 * @property id The unique identifier for the content.
 * @property contentName The name of the content. Optional.
 * @property mediaName The name of the media. Optional.
 * @property description A description of the content. Optional.
 * @property episodeNumber The episode number if this content is part of a series. Optional.
 * @property seasonNumber The season number if this content is part of a series. Optional.
 * @property broadcastDateTime The date and time when the content was broadcast. Optional.
 * @property mediaType The type of media. Optional.
 * @property agvotCode The AGVOT code of the content. Optional.
 * @property qfrCode The QFR code of the content. Optional.
 * @property ratingWarnings List of rating warnings for the content. Optional.
 * @property durationInSeconds The duration of the content in seconds. Optional.
 * @property originalLanguage The original language of the content. Optional.
 */
@Serializable
data class JasperOfflineContentMetadata(
    val id: String,
    val contentName: String? = null,
    val mediaName: String? = null,
    val description: String? = null,
    val episodeNumber: String? = null,
    val seasonNumber: Int? = null,
    @Serializable(with = JasperInstantSerializer::class)
    val broadcastDateTime: Instant? = null,
    val mediaType: JasperMedia.Type? = null,
    val agvotCode: String? = null,
    val qfrCode: String? = null,
    val ratingWarnings: List<JasperRatingWarning>? = null,
    val durationInSeconds: Float? = 0f,
    val originalLanguage: String? = null
)
