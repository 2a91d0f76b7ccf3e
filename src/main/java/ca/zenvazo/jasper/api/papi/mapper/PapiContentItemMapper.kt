/*
 * Converts one content item into WatchNextContent for a fixed destination and UI language.
 * mapNotNull picks one package by destination, and duration, described video and background image
 * are read only from that package. Title, description and genres follow the UI language: FR reads
 * the languageData entry whose languageId matches the FR code, and EN reads top-level fields.
 * Missing data gives null or false, never a value from the other language.
 */
package ca.zenvazo.jasper.api.papi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiPackage
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PapiContentItemMapper(
    private val destination: String,
    private val uiLanguage: JasperUILanguage
) : Mapper<JasperPapiContentItem, WatchNextContent>() {

    override fun mapNotNull(model: JasperPapiContentItem): WatchNextContent {
        // Only the first matching package is used; with no match, duration and image stay null and
        // described video is false.
        val jpp = model.content?.packages?.firstOrNull {
            it.destinationCode.equals(destination, true)
        }

        // Duration comes from the first playback whose duration parses as a float, so ["abc",
        // "42.5"] gives 42.5. Cast uses only the first people group flagged as a cast role and
        // drops nameless people. The image must be a thumbnail in the UI language.
        return WatchNextContent(
            contentId = model.contentId,
            mediaId = model.mediaId,
            contentType = model.content?.contentType?.value,
            contentDuration = jpp?.playback?.firstNotNullOfOrNull { it.duration?.toFloatOrNull() },
            broadcastDate = model.content?.broadcastDate,
            contentName = getTitle(model),
            description = getDescription(model),
            seasonNumber = model.content?.seasonNumber,
            episodeNumber = model.content?.episodeNumber,
            genres = getGenres(model),
            cast = model.content?.people
                ?.firstOrNull { it.isCastRole }
                ?.people
                ?.mapNotNull { it.name },
            ratingWarnings = model.content?.ratingWarnings?.mapNotNull { ratingWarning -> ratingWarning.code },
            agvotCode = model.content?.agvotCode,
            qfrCode = model.content?.qfrCode,
            isDescribedVideo = parseDescribedVideo(jpp),
            backgroundImageUrl = jpp?.images?.firstOrNull { image ->
                image.isThumbnail && image.language.equals(uiLanguage.code, true)
            }?.url
        )
    }

    /**
     * FR takes its title from languageData and EN from desc.contentName.
     */
    private fun getTitle(model: JasperPapiContentItem) = when (uiLanguage) {
        JasperUILanguage.FR -> model.content?.languageData?.firstOrNull {
            it.languageId.equals(JasperUILanguage.FR.code, true)
        }?.title
        JasperUILanguage.EN -> model.desc?.contentName
    }

    // Prefers the short description, falling back to the full one
    private fun getDescription(model: JasperPapiContentItem) = when (uiLanguage) {
        // This first when yields the full description used as the fallback. In FR with
        // shortDescription null and description "X", the result is "X".
        JasperUILanguage.FR -> model.content?.languageData?.firstOrNull {
            it.languageId.equals(JasperUILanguage.FR.code, true)
        }?.description
        JasperUILanguage.EN -> model.content?.description
    }.let { fallbackDescription ->
        when (uiLanguage) {
            JasperUILanguage.FR -> model.content?.languageData?.firstOrNull {
                it.languageId.equals(JasperUILanguage.FR.code, true)
            }?.shortDescription
            JasperUILanguage.EN -> model.content?.shortDescription
        } ?: fallbackDescription
    }

    /**
     * Genres lacking a name in the current language are dropped, not kept as null.
     */
    private fun getGenres(model: JasperPapiContentItem) = model.content?.genres?.mapNotNull { genre ->
        when (uiLanguage) {
            JasperUILanguage.FR -> genre.fr
            JasperUILanguage.EN -> genre.en
        }
    }

    /**
     * Takes the playback in the UI language, then its first details entry flagged describedVideo.
     * The result is true only when that value is the string "true", ignoring case; a missing step
     * gives false.
     */
    private fun parseDescribedVideo(contentPackage: JasperPapiPackage?): Boolean {
        return contentPackage?.playback?.firstOrNull {
            it.language.equals(uiLanguage.code, true)
        }?.contentPackageDetails?.firstOrNull { details ->
            details.describedVideo
        }?.value.toBoolean()
    }
}
