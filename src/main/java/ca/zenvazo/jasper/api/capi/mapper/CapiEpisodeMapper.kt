/*
 * Turns a CapiEpisode into a JasperContent entry. It takes the duration from the first content
 * package, maps the season through CapiSeasonMapper and builds a sized thumbnail URL from one
 * chosen image. It marks the entry locked based on the sign-in state fixed when the mapper is
 * built.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentType

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CapiEpisodeMapper(private val isAuthenticated: Boolean) :
    Mapper<CapiEpisode, JasperContent>() {

    override fun mapNotNull(model: CapiEpisode): JasperContent {
        // Prefers the first image whose type equals "thumbnail", ignoring case, and otherwise
        // takes the first image of any type. A null or empty list gives no thumbnail.
        val thumbImg = model.images?.let { images ->
            images.firstOrNull { img -> img.type.equals("thumbnail", true) } ?: images.firstOrNull()
        }
        // isLocked is true only when the episode says authentication is required and the viewer is
        // not signed in. A null authentication or isRequired counts as not required.
        return JasperContent(
            id = model.id,
            name = model.name,
            description = model.description,
            episodeNumber = model.episode,
            durationInSeconds = model.contentPackages?.firstOrNull()?.durationInSeconds,
            season = CapiSeasonMapper.map(model.season),
            thumbnailUrl = addImageSizeParam(thumbImg?.url),
            type = JasperContentType.fromStringValue(model.type),
            isLocked = model.authentication?.isRequired == true && !isAuthenticated
        )
    }

    /**
     * Adds query parameters asking for the image scaled to 300 pixels, keeping its aspect ratio.
     */
    private fun addImageSizeParam(url: String?): String? {
        // A null URL stays null rather than becoming a bare query string. For example, "x.jpg"
        // becomes "x.jpg?size=300&maintain_aspect=1".
        return if (url == null) {
            null
        } else {
            "${url}?size=300&maintain_aspect=1"
        }
    }

    companion object
}
