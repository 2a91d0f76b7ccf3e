/*
 * Turns article analytics and advertising configuration into a playlist entry whose playback
 * request carries ad settings and display metadata. Everything is computed once in init: the brand
 * configuration builder is asked for a configuration for an article page, and only its advertising
 * part is kept. That part is paired with the title, subtitle and description into the playback
 * overrides.
 */
package com.evtara.media.articles.viewmodel.video

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides

import com.evtara.media.articles.configuration.AcAdvertisementConfiguration
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.viewmodel.image.AcResizableImage
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import kotlinx.coroutines.CoroutineScope

class AcPlaylistItemViewModelImpl(
    coroutineScope: CoroutineScope,
    override val clipId: String,
    override val playbackLanguage: String,
    override val title: String?,
    override val subtitle: String?,
    override val description: String?,
    adUnitPrefix: String?,
    resizableImage: AcResizableImage?,
    analyticsContext: AcAnalyticsContext.ArticleContext,
    advertisementConfiguration: AcAdvertisementConfiguration,
    baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder
) : VMDViewModelImpl(coroutineScope), AcPlaylistItemViewModel {
    /**
     * Missing AdMob configuration counts as unsupported, which makes the page prefix and media
     * title passed below null.
     */
    private val supportsAdditionalAdUnitComponents: Boolean =
        advertisementConfiguration.adMob?.supportAdditionalAdUnitComponents ?: false

    /**
     * Only the source URL of the resizable image is exposed; it is null when no image was given.
     */
    override val thumbnailImageUrl: String? = resizableImage?.sourceImageUrl

    override val playbackRequestOverrides: JasperPlaybackRequestOverrides

    init {
        val adUnitId = advertisementConfiguration.adMob?.iu
        // When additional ad unit components are supported, the page prefix falls back to the
        // section id if no prefix was given, e.g. prefix null with section "news" gives "news",
        // and the clip title is passed as media title; when unsupported, both are null whatever
        // their inputs.
        val advertisingConfiguration = baseJasperBrandConfigurationBuilder.buildBrandConfiguration(
            page = BaseJasperBrandConfigurationBuilder.Page.Article(analyticsContext.mainSectionId, analyticsContext.title),
            iu = adUnitId,
            pagePrefix = (adUnitPrefix ?: analyticsContext.mainSectionId).takeIf { supportsAdditionalAdUnitComponents },
            mediaTitle = title.takeIf { supportsAdditionalAdUnitComponents }
        ).advertisingConfiguration

        // The same optional title, subtitle and description exposed by this entry are sent as
        // custom metadata with the playback request.
        val metadata = JasperCustomMetadata(
            title = title,
            subtitle = subtitle,
            description = description
        )

        playbackRequestOverrides = JasperPlaybackRequestOverrides(advertisingConfiguration, metadata)
    }
}
