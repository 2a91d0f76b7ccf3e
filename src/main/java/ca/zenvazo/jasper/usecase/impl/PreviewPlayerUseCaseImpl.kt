/*
 * Produces preview metadata for a playback request. For each UI language, it fetches the content's
 * playback context and wraps it in content metadata with a thumbnail. For live content with a
 * channel, it adds the channel's schedule. A null request yields an empty stream for each language
 * emission, and a new UI language discards the previous fetch through switchMap. The playback
 * language for both fetch and schedule comes from the request.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.usecase.PreviewPlayerUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class PreviewPlayerUseCaseImpl(
    private val previewPlayerDataAdapter: PreviewPlayerDataAdapter,
    private val configurationProvider: JasperConfigurationProvider,
    private val scheduleUseCase: ScheduleUseCase,
) : PreviewPlayerUseCase {

    override fun fetchPreviewContentMetadata(playbackRequest: JasperPlaybackRequest?): Publisher<PreviewContentMetadata> {
        return JasperBootstrap.uiLanguage.switchMap { uiLanguage ->
            playbackRequest?.let { fetchPlaybackContentMetadata(playbackRequest, uiLanguage) } ?: Publishers.empty()
        }
    }

    private fun fetchPlaybackContentMetadata(
        playbackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage,
    ): Publisher<PreviewContentMetadata> {
        // The request sends the content id, UI language, playback language and destination code.
        // Each emitted playback context is mapped to metadata and then switched into its schedule
        // stream, so a newer context drops the previous schedule lookup.
        return previewPlayerDataAdapter
            .getPlaybackContextById(
                PreviewPlayerDataAdapter.GetPlaybackContextByIdRequest(
                    playbackRequest.contentId,
                    uiLanguage,
                    playbackRequest.playbackLanguage,
                    configurationProvider.backendConfiguration.destinationCode,
                ),
            )
            .map { contentItem -> buildPreviewMetadata(uiLanguage, playbackRequest, contentItem) }
            .switchMap { previewContentMetadata ->
                playbackRequest.scheduleIfLive(previewContentMetadata)
            }
    }

    private fun buildPreviewMetadata(
        uiLanguage: JasperUILanguage,
        playbackRequest: JasperPlaybackRequest,
        contentItem: JasperContentPlaybackContext,
    ): PreviewContentMetadata {
        return PreviewContentMetadata(
            contentMetadata = JasperContentMetadata(contentItem, "", 0f, translationLanguage = uiLanguage),
            thumbnailUrl = playbackRequest.resolveThumbnailUrl(contentItem),
        )
    }

    /**
     * A non-empty thumbnail on a streaming request wins. A null or empty one, or a request that is
     * not a streaming request, falls back to the context's thumbnailImageUrl.
     */
    private fun JasperPlaybackRequest.resolveThumbnailUrl(contentPlaybackContext: JasperContentPlaybackContext): String? {
        return if (asStreamingRequest()?.thumbnailUrl.isNullOrEmpty()) {
            contentPlaybackContext.thumbnailImageUrl
        } else {
            asStreamingRequest()?.thumbnailUrl
        }
    }

    /**
     * Requires both isLive and a non-null channel; otherwise the metadata is emitted once,
     * unchanged.
     */
    private fun JasperPlaybackRequest.scheduleIfLive(previewContentMetadata: PreviewContentMetadata): Publisher<PreviewContentMetadata> {
        val channel = previewContentMetadata.contentMetadata.channel
        return if (previewContentMetadata.contentMetadata.isLive && channel != null) {
            scheduleMetadataForChannel(channel, previewContentMetadata, playbackLanguage)
        } else {
            just(previewContentMetadata)
        }
    }

    private fun scheduleMetadataForChannel(
        channel: String,
        previewContentMetadata: PreviewContentMetadata,
        playbackLanguage: String,
    ): Publisher<PreviewContentMetadata> {
        // Uses the DEFAULT live schedule configuration when the player configuration has none.
        // Each schedule emission yields updated metadata.
        return scheduleUseCase.scheduleBasedOnRealTime(
            brandChannel = channel,
            destinationCode = configurationProvider.backendConfiguration.destinationCode,
            channelCode = previewContentMetadata.contentMetadata.channelCode,
            contentId = previewContentMetadata.contentMetadata.contentId,
            liveScheduleConfiguration = configurationProvider.playerConfiguration?.liveSchedule ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT,
            playbackLanguage = playbackLanguage,
        ).map { it.withLiveSchedule(previewContentMetadata) }
    }

    /**
     * A present value is cast to JasperLiveSchedule. An empty optional leaves the metadata as
     * fetched.
     */
    private fun JasperOptional<*>.withLiveSchedule(previewContentMetadata: PreviewContentMetadata) =
        if (value != null) {
            previewContentMetadata.withSchedule(value as JasperLiveSchedule)
        } else {
            previewContentMetadata
        }

    companion object {
        const val OPTIMIZED_IMAGE_SIZE = 1_920
    }
}
