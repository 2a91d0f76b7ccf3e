/*
 * Turns a fetched media collection into poster list view data, emitted as a flow of data states.
 * getPosterListViewData passes the URL, id and refresh flag to the widgets repository.
 * mapErrorAndData then applies two lambdas. The error lambda swaps any error for a generic one.
 * The data lambda removes duplicate videos and builds one poster item per video, using the video
 * view data mapper together with the brand and i18n.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.mapErrorAndData
import com.evtara.media.sdk.helper.accessibility.AccessibilityLabelBuilderHelper
import com.evtara.media.sdk.model.capi.video.ImageData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.viewdata.getTagLabel
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * As a Koin single, one instance holds the injected i18n, repository, mapper and brand for every
 * call.
 */
@Single
class PosterListUseCaseImpl(
    private val i18n: I18N,
    private val watchHubWidgetsRepository: WatchHubWidgetsRepository,
    private val videoViewDataMapper: VideoViewDataMapper,
    private val brand: Brand,
) : PosterListUseCase {

    /**
     * refreshCache only goes to the repository. showRecommendations plays no part in the fetch and
     * is just copied onto each poster item.
     */
    override fun getPosterListViewData(
        collectionUrl: String,
        collectionId: String,
        showRecommendations: Boolean,
        refreshCache: Boolean,
    ): Flow<DataState<List<PosterItemViewData>, Throwable>> {
        return watchHubWidgetsRepository.fetchCapiMediaCollection(
            collectionUrl,
            collectionId,
            refreshCache
        )
            .mapErrorAndData(
                { it.toErrorState() },
                { it.mapCollectionResponse(showRecommendations) },
            )
    }

    private fun VideosResponseData.mapCollectionResponse(
        showRecommendations: Boolean,
    ): List<PosterItemViewData> =
        buildPosterItems(showRecommendations, videoViewDataMapper)

    // Drops duplicate videos (same content id) and maps each remaining one to a poster item
    private fun VideosResponseData.buildPosterItems(
        showRecommendations: Boolean,
        videoViewDataMapper: VideoViewDataMapper,
    ): List<PosterItemViewData> =
        items.distinctBy { it.id }.mapIndexed { index, item ->
            val posterImage = item.images?.firstOrNull { it.type == ImageData.Type.POSTER }
            // Name, media id, content id and tag label below all come from the mapped view data,
            // not the raw item, so analytics and accessibility use the mapper's values.
            val videoViewData = videoViewDataMapper.mapFromCapiVideo(item, brand)
            // A missing poster image gives an empty imageUrl. isLocked is true only when the flag
            // is exactly true, so a null authentication block counts as unlocked. videoPosition is
            // the index after distinctBy, so ids a, a, b give positions 0 and 1.
            PosterItemViewData(
                imageUrl = posterImage?.url.orEmpty(),
                isLocked = item.authentication?.isTsnPlus == true,
                videoViewData = videoViewData,
                showRecommendations = showRecommendations,
                videoAnalyticsData = VideoPlayerPageNavigationData.VideoAnalyticsData(
                    videoPosition = index,
                    contentCategory = item.media?.type.orEmpty(),
                    name = videoViewData.name,
                    mediaId = videoViewData.mediaId,
                    contentId = videoViewData.contentId,
                ),
                accessibilityLabel = buildAccessibilityLabel(
                    videoName = videoViewData.name,
                    channelName = videoViewData.getTagLabel(i18n),
                ),
            )
        }

    /**
     * Null parts are dropped before joining with a comma and a space. A name "Match" plus branded
     * text "X" gives "Match, X", and a name alone gives "Match".
     */
    private fun buildAccessibilityLabel(videoName: String?, channelName: String?): String =
        listOfNotNull(
            videoName,
            AccessibilityLabelBuilderHelper.getBrandedVodAccessibilityText(i18n, channelName),
        ).joinToString(", ")

    // Any upstream error is replaced by a generic error state
    private fun <T> DataState<*, *>.toErrorState(): DataState<T, Throwable> {
        // The incoming state's error is not carried over. The generic T lets this error state take
        // the mapped list type.
        return DataState.error(Throwable())
    }
}
