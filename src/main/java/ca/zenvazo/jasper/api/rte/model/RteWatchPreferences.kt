package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

/**
 * The audio and text languages a user last chose for a content.
 */
@Serializable
data class RteWatchPreferences(
    val audioTrackLanguageCode: String,
    val isDescribedVideo: Boolean = false,
    val textTrackLanguageCode: String? = null,
)
