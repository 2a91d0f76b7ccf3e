package ca.zenvazo.jasper.viewmodels.presenters.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.presenters.ContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter

import com.dralanor.trikot.kword.I18N

/**
 * Presents the content in [i18n]'s language through [ContentMetadataPresenter].
 */
class ContentMetadataPresenterImpl(private val i18n: I18N) : JasperContentMetadataPresenter {
    override fun subtitleWithSeasonAndEpisode(metadata: JasperContentMetadata, allowTrimming: Boolean): String =
        ContentMetadataPresenter.subtitleWithSeasonAndEpisode(i18n, metadata, allowTrimming)

    /**
     * Same rules as the visible subtitle; the season and episode line is the spoken one.
     */
    override fun subtitleWithSeasonAndEpisodeForAccessibility(metadata: JasperContentMetadata, allowTrimming: Boolean): String {
        val seasonNumber = metadata.seasonNumber
        val episodeNumber = metadata.episodeNumber
        val showsSeasonAndEpisode = metadata.isEpisodic && seasonNumber != null && episodeNumber != null &&
            (!allowTrimming || seasonNumber != 0) && metadata.customMetadataOverride?.subtitle.isNullOrBlank()
        return if (showsSeasonAndEpisode) {
            i18n.t(
                JasperKWordTranslation.ACCESSIBILITY_CONTENT_METADATA_SERIES_SUBTITLE,
                "seasonNumber" to seasonNumber.toString(),
                "episodeNumber" to episodeNumber.toString(),
                "episodeTitle" to (metadata.episodeTitle ?: "")
            )
        } else {
            subtitleWithSeasonAndEpisode(metadata, allowTrimming)
        }
    }

    override fun contentTitle(metadata: JasperContentMetadata, allowTrimming: Boolean): String =
        ContentMetadataPresenter.contentTitle(i18n, metadata, allowTrimming)
}
