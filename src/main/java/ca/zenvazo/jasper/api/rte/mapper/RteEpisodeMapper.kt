/*
 * Converts a raw episode into generic content, parsing its episode number and choosing a thumbnail
 * image whose URL gets a fixed size query appended.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode

internal object RteEpisodeMapper : Mapper<RteEpisode, JasperContent>() {
    /**
     * The thumbnail is the first image whose type is "thumbnail" in any letter case, otherwise the
     * first image of any type, and a missing locked flag counts as unlocked.
     */
    override fun mapNotNull(model: RteEpisode): JasperContent = JasperContent(
        id = model.id,
        name = model.name,
        description = model.description,
        durationInSeconds = model.durationInSeconds,
        episodeNumber = model.episodeNumber?.toIntOrNull(),
        thumbnailUrl = withImageSize(
            (model.images
                .firstOrNull { it.type.equals("thumbnail", ignoreCase = true) }
                ?: model.images.firstOrNull())
                ?.url
        ),
        type = JasperContentType.fromStringValue(model.type),
        isLocked = model.locked ?: false,
    )

    /**
     * A null URL stays null, and "x.jpg" becomes "x.jpg?size=300&maintain_aspect=1".
     */
    private fun withImageSize(url: String?) = when (url == null) {
        true -> null
        else -> "$url?size=300&maintain_aspect=1"
    }
}
