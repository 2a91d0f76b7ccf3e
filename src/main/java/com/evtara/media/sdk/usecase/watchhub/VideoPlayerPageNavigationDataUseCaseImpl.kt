package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.extensions.mapErrorAndData
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import com.evtara.media.sdk.viewmodel.watchhub.CapiCollectionVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single

@Single
@Instrumented
class VideoPlayerPageNavigationDataUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val multiplexContentUseCase: MultiplexContentUseCase
) : VideoPlayerPageNavigationDataUseCase {

    override fun convertToDefaultVideoPlayerPageNavigationData(
        navigationData: CapiCollectionVideoPlayerPageNavigationData
    ): Flow<DataState<DefaultVideoPlayerPageNavigationData, Throwable>> {
        // The collection id is wrapped as collection-type multiplex navigation, so configuration
        // can supply the collection URLs to fetch.
        val multiplexNavigationData = MultiplexNavigationData(
            MultiplexNavigationDataType.CollectionMultiplexNavigationData(
                navigationData.collectionId
            )
        )
        // Every error is replaced by errorState(), so the original cause is not passed on to
        // observers.
        return multiplexContentUseCase.getCollections(
            configurationUseCase.getMultiplexCollectionUrls(multiplexNavigationData)
        ).mapErrorAndData(
            { errorState() },
            { data -> navigationData.toNavigationData(data) },
        )
    }

    private fun CapiCollectionVideoPlayerPageNavigationData.toNavigationData(
        multiplexContentViewData: List<MultiplexContentViewData>
    ): DefaultVideoPlayerPageNavigationData? {
        // Only the first collection's content is used. An empty result gives null.
        return multiplexContentViewData.firstOrNull()?.run {
            buildNavigationData(multiplexContentViewData = this, navigationData = this@toNavigationData)
        }
    }

    /**
     * videoTypes is always empty here. Recommendation and analytics settings are copied from the
     * incoming navigation data.
     */
    private fun buildNavigationData(
        multiplexContentViewData: MultiplexContentViewData,
        navigationData: CapiCollectionVideoPlayerPageNavigationData,
    ): DefaultVideoPlayerPageNavigationData = DefaultVideoPlayerPageNavigationData(
        videoViewData = multiplexContentViewData.videoViewData,
        showRecommendations = navigationData.showRecommendations,
        videoWidgetAnalyticsData = navigationData.videoWidgetAnalyticsData,
        videoAnalyticsData = navigationData.videoAnalyticsData
    )

    /**
     * The Throwable carries no message or cause.
     */
    private fun errorState(): DataState<DefaultVideoPlayerPageNavigationData, Throwable> = DataState.error(Throwable())
}
