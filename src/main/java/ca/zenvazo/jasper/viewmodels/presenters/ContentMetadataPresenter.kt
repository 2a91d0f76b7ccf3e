/*
 * Builds localized titles and subtitles for content from player metadata, cast items or playback
 * contexts. Each function checks its cases in a fixed order: a non-blank custom-override subtitle
 * first, then live-channel or episodic season and episode data, and finally the plain titles. I18N
 * fills the translation templates. When isInvalidSeasonTrimEnabled is true, season 0 counts as
 * invalid and the season and episode formatting is skipped. The object holds no state.
 */
package ca.zenvazo.jasper.viewmodels.presenters

import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperContentMetadata

import com.dralanor.trikot.kword.I18N

object ContentMetadataPresenter {

    fun subtitleWithSeasonAndEpisode(
        i18n: I18N,
        contentMetadata: JasperContentMetadata,
        isInvalidSeasonTrimEnabled: Boolean
    ): String {
        val seasonNumber = contentMetadata.seasonNumber

        // The template applies only to episodic content that has both numbers. With trimming on,
        // the season must also be nonzero, so season 0 and episode 3 fall through to the title
        // fallback below.
        if (contentMetadata.isEpisodic &&
            seasonNumber != null &&
            contentMetadata.episodeNumber != null &&
            (!isInvalidSeasonTrimEnabled || seasonNumber != 0)
        ) {
            val subtitle = contentMetadata.customMetadataOverride?.subtitle
            // A non-blank override subtitle is not returned here; it skips the template, and
            // control reaches the fallback.
            if (subtitle.isNullOrBlank()) {
                return i18n.t(
                    JasperKWordTranslation.CONTENT_METADATA_SERIES_SUBTITLE,
                    "seasonNumber" to contentMetadata.seasonNumber.toString(),
                    "episodeNumber" to contentMetadata.episodeNumber.toString(),
                    "episodeTitle" to (contentMetadata.episodeTitle ?: "")
                )
            }
        }

        // Returns the episode title unless it equals the main title ignoring case. For example,
        // mainTitle "News" and episodeTitle "news" give "". A null episode title also gives ""
        // through the elvis.
        return if (!contentMetadata.mainTitle.equals(contentMetadata.episodeTitle, ignoreCase = true)) {
            contentMetadata.episodeTitle
        } else { "" } ?: ""
    }

    fun subtitleWithSeasonAndEpisode(
        i18n: I18N,
        contentItem: JasperCastContentItem,
        isInvalidSeasonTrimEnabled: Boolean
    ): String {
        // Unlike the metadata version, this one has no episodic flag or override check, and falls
        // back to the item's raw title.
        return if (contentItem.season != null && contentItem.episode != null && (!isInvalidSeasonTrimEnabled || contentItem.season != 0))
            i18n.t(
                JasperKWordTranslation.CONTENT_METADATA_SERIES_SUBTITLE,
                "seasonNumber" to contentItem.season.toString(),
                "episodeNumber" to contentItem.episode.toString(),
                "episodeTitle" to contentItem.title
            )
        else contentItem.title
    }

    /**
     * Joins the parts with spaces: the optional title followed by a non-breaking hyphen,
     * "S<season> E<episode>" only when both exist, then the name. For example, "Show", season 2,
     * episode 5 and name "Pilot" give "Show ‑ S2 E5 Pilot".
     */
    private fun buildEpisodeLabel(title: String?, contentItem: JasperContentPlaybackContext): String {
        val labelParts = mutableListOf<String>()
            .apply {
                if (title != null) add("$title \u2011")
                contentItem.episode?.toInt()?.let { episode ->
                    contentItem.season?.let { season ->
                        add("S${season.number} E$episode")
                    }
                }
                add(contentItem.name)
            }
        return labelParts.joinToString(" ")
    }

    fun contentTitle(
        i18n: I18N,
        contentMetadata: JasperContentMetadata,
        isInvalidSeasonTrimEnabled: Boolean
    ): String {
        // A null main title makes every case return an empty string.
        var title = contentMetadata.mainTitle ?: return ""

        val subtitle = contentMetadata.customMetadataOverride?.subtitle
        // An override subtitle takes priority over both the live and the episodic formats.
        if (!subtitle.isNullOrBlank()) {
            title = i18n.t(
                JasperKWordTranslation.CONTENT_METADATA_CONTENT_TITLE_CUSTOM_METADATA_OVERRIDE,
                "title" to title,
                "subtitle" to (contentMetadata.customMetadataOverride?.subtitle ?: "")
            )
        } else if (contentMetadata.isLive && contentMetadata.channelName != null) {
            title = i18n.t(
                JasperKWordTranslation.LIVE_CONTENT_METADATA_TITLE,
                "channel" to contentMetadata.channelName.toString(),
                "mainTitle" to title
            )
        } else if (contentMetadata.isEpisodic &&
            contentMetadata.seasonNumber != null &&
            contentMetadata.episodeNumber != null
        ) {

            // Season 0 is treated as invalid: only the main title is shown
            if (isInvalidSeasonTrimEnabled && contentMetadata.seasonNumber == 0) {
                // The early return leaves the bare main title, with no season or episode template
                // applied.
                return title
            }
            title = i18n.t(
                JasperKWordTranslation.CONTENT_METADATA_TITLE,
                "mainTitle" to title,
                "seasonNumber" to contentMetadata.seasonNumber.toString(),
                "episodeNumber" to contentMetadata.episodeNumber.toString(),
                "episodeTitle" to (contentMetadata.episodeTitle ?: "")
            )
        }

        // Content matching no case keeps the bare main title.
        return title
    }

    fun titleWithSeasonAndEpisode(
        customMetadataOverride: JasperCustomMetadata?,
        schedule: JasperLiveSchedule?,
        contentItem: JasperContentPlaybackContext,
        isEpisodic: Boolean
    ): String = when {
        // A non-blank override subtitle wins. Its title comes from the override, then the schedule
        // name, then the media name.
        customMetadataOverride?.subtitle.isNullOrBlank().not() -> {
            val title =
                customMetadataOverride?.title ?: schedule?.configurableTitleOrName
                ?: contentItem.media?.name
            "$title - ${customMetadataOverride?.subtitle}"
        }
        isEpisodic -> {
            when {
                // For episodic content, a non-blank override title or the media name goes through
                // buildEpisodeLabel. A schedule name is returned as is, without season or episode.
                customMetadataOverride?.title.isNullOrBlank().not() ->
                    buildEpisodeLabel(customMetadataOverride?.title, contentItem)
                schedule?.configurableTitleOrName != null -> schedule.configurableTitleOrName ?: ""
                else -> buildEpisodeLabel(contentItem.media?.name, contentItem)
            }
        }
        // Outside the episodic case, only null is checked, so even a blank override title is
        // returned.
        customMetadataOverride?.title != null -> customMetadataOverride.title ?: ""
        schedule?.configurableTitleOrName != null -> schedule.configurableTitleOrName ?: ""
        else -> contentItem.name
    }
}
