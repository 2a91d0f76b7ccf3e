package ca.zenvazo.jasper.viewmodels.presenters

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.accessibilityEnglishTimeOfDay
import ca.zenvazo.jasper.utils.accessibilityFrenchTimeOfDay

import com.dralanor.trikot.kword.I18N

import kotlin.time.Instant

/**
 * The titles and subtitles the player's overlays show for the content, in the UI language.
 */
interface JasperContentMetadataPresenter {
    fun subtitleWithSeasonAndEpisode(metadata: JasperContentMetadata, allowTrimming: Boolean): String

    /** The subtitle as accessibility services read it. */
    fun subtitleWithSeasonAndEpisodeForAccessibility(metadata: JasperContentMetadata, allowTrimming: Boolean): String

    fun contentTitle(metadata: JasperContentMetadata, allowTrimming: Boolean): String

    companion object {
        /** The content's title line, through [ContentMetadataPresenter]'s rules. */
        fun titleWithSeasonAndEpisode(
            customMetadataOverride: JasperCustomMetadata?,
            schedule: JasperLiveSchedule?,
            contentPlaybackContext: JasperContentPlaybackContext,
            isEpisodic: Boolean
        ): String = ContentMetadataPresenter.titleWithSeasonAndEpisode(customMetadataOverride, schedule, contentPlaybackContext, isEpisodic)

        /** "3:00 PM - 4:00 PM" in the language's time format; blank when either end is unknown. */
        fun getScheduleText(startTime: Instant?, endTime: Instant?, language: JasperUILanguage): String {
            if (startTime == null || endTime == null) return ""
            val formatter = JasperDateFormatter()
            return formatter.formatDate(startTime, JasperDateFormatterFormat.TIME_OF_DAY_SHORT, language) + " - " +
                formatter.formatDate(endTime, JasperDateFormatterFormat.TIME_OF_DAY_SHORT, language)
        }

        /** The schedule spoken, e.g. "from 3 PM to 4 30 PM". */
        fun getTimeOfDayAccessibilityString(startTime: Instant, endTime: Instant, language: JasperUILanguage, i18n: I18N): String =
            i18n.t(
                JasperKWordTranslation.ACCESSIBILITY_SCHEDULE_TIME_RANGE,
                "startTime" to spokenTimeOfDay(startTime, language),
                "endTime" to spokenTimeOfDay(endTime, language)
            )

        private fun spokenTimeOfDay(time: Instant, language: JasperUILanguage): String {
            val format = JasperDateFormatterFormat.TIME_OF_DAY_SHORT
            val written = JasperDateFormatter().formatDate(time, format, language)
            val spoken = when (language) {
                JasperUILanguage.FR -> written.accessibilityFrenchTimeOfDay(format)
                JasperUILanguage.EN -> written.accessibilityEnglishTimeOfDay(format)
            }
            return spoken ?: written
        }
    }
}
