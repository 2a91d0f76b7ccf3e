package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperLiveSchedule

/**
 * Represents the JasperPlayer player preview metadata
 *
 * @property thumbnailUrl Path to the thumbnail image of the media
 */
data class PreviewContentMetadata internal constructor(
    val contentMetadata: JasperContentMetadata,
    val thumbnailUrl: String?
)
{
    /**
     * Returns a copy in which only the content metadata takes the schedule; the thumbnail URL is
     * kept.
     */
    internal fun withSchedule(liveSchedule: JasperLiveSchedule) =
        copy(contentMetadata = contentMetadata.withSchedule(liveSchedule))
}
