/*
 * Holds the display data for an item being cast and builds its season and episode label. Instances
 * come from CastContentItemSerializer through deserialize, and none is an all-default item.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable(with = CastContentItemSerializer::class)
@Instrumented
data class JasperCastContentItem(
    val id: String? = null,
    val title: String = "",
    val seriesTitle: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    var imageUrl: String? = null,
    var destinationCode: String? = null,
    var uiLanguage: JasperUILanguage? = JasperUILanguage.EN,
    var playbackLanguage: String? = "en"
) {
    /**
     * Set once at construction; as a var it can later be reassigned without regard to season or
     * episode.
     */
    var isEpisodic = episode != null || season != null

    /**
     * For example, season 2, episode 5 and title "Pilot" give "S2 E5: Pilot"; episode 5 alone
     * gives "E5: Pilot"; with neither the result is ": Pilot".
     */
    fun formattedSeasonInfo(): String {
        // A null or blank series title yields an empty label even when season and episode are set.
        if (seriesTitle.isNullOrBlank()) {
            return ""
        }

        val spaceBetweenSeasonNumberAndEpisodeNumber = if (season != null && episode != null) " " else ""
        var seasonInfo = ""

        if (season != null) {
            seasonInfo += "S$season"
        }
        if (season != null) {
            seasonInfo += "$spaceBetweenSeasonNumberAndEpisodeNumber"
        }
        if (episode != null) {
            seasonInfo += "E$episode"
        }
        return "${seasonInfo}: $title"
    }

    @JasperInternalAPI
    companion object {
        val none = JasperCastContentItem()

        fun deserialize(from: String): JasperCastContentItem? {
            return JasperHttpConfigurationUtils.decodeFromString(this.serializer(), from)
        }
    }
}
