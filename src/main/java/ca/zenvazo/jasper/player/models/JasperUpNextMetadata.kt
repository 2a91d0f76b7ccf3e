/*
 * Wraps a playback context and derives the fields an up-next item shows, recomputing each from the
 * context on every access. Titles depend on whether the media is a series, list fields become
 * comma-separated strings, and the broadcast time is cut to its UTC year.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.VideoAdRuleProperty
import ca.zenvazo.jasper.localization.JasperKWordTranslation

import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@JasperInternalAPI
@Instrumented
data class JasperUpNextMetadata(private val contentItem: JasperContentPlaybackContext) : VideoAdRuleProperty {

    val contentId: String get() = contentItem.id
    /**
     * For a series, title is the show's name and the item's own name becomes episodeTitle;
     * otherwise title is the item's name.
     */
    val title: String? get() = if (isEpisodic) contentItem.media?.name else contentItem.name
    val description: String? get() = contentItem.description
    /**
     * First image flagged as a thumbnail, or null when none is.
     */
    val thumbnailUrl: String? get() = contentItem.images?.firstOrNull { it.isThumbnail }?.url
    val isDescribedVideo: Boolean? get() = contentItem.contentPackage?.isDescribedVideo
    /**
     * Seconds become a Duration, so 1500 gives 25m.
     */
    val duration: Duration? get() = contentItem.contentPackage?.durationInSeconds?.toDouble()?.toDuration(DurationUnit.SECONDS)
    val broadcastYear: String? get() = contentItem.broadcastDateTime.formatBroadcastYear()
    /**
     * Joined with the default ", " separator, so ["Drama", "Comedy"] gives "Drama, Comedy".
     */
    val genres: String? get() = contentItem.genres?.joinToString { it }
    val ratingWarnings: String? get() = contentItem.ratingWarnings?.joinToString { it.code }
    val cast: String? get() = contentItem.people?.joinToString { it }
    val isLocked: Boolean get() = contentItem.isLocked ?: false
    val requiresAuthentication: Boolean get() = contentItem.requiresAuthentication
    val isEpisodic: Boolean get() = contentItem.media?.isSeries ?: false
    val episodeTitle: String get() = contentItem.name
    val episodeNumber: String? get() = contentItem.episode
    val seasonNumber: Int? get() = contentItem.season?.number
    val mediaId: String? get() = contentItem.media?.id
    override val videoAdRule: JasperVideoAdRule? get() = contentItem.videoAdRule
    val qfrCode: String get() = contentItem.qfrCode
    val agvotCode: String get() = contentItem.agvotCode

    /**
     * Null for non-episodic items, and the bare episode title if the season or episode number is
     * missing. Otherwise it is the translated template filled with all three values.
     */
    fun formattedSubtitle(i18n: I18N): String? {
        if (!isEpisodic) return null
        val season = seasonNumber ?: return episodeTitle
        val episode = episodeNumber ?: return episodeTitle
        return i18n.t(
            JasperKWordTranslation.CONTENT_METADATA_SERIES_SUBTITLE,
            "seasonNumber" to season.toString(),
            "episodeNumber" to episode,
            "episodeTitle" to episodeTitle
        )
    }

    /**
     * Uses UTC so the year does not shift with the device zone, and conversion errors give null
     * instead of throwing.
     */
    private fun Instant?.formatBroadcastYear(): String? {
        return this?.let {
            try {
                it.toLocalDateTime(TimeZone.UTC).year.toString()
            } catch (_: Exception) {
                null
            }
        }
    }
}
