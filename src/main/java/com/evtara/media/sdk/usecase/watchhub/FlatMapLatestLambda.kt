/*
 * Turns one snapshot of video data states into a stream of thumbnail list states, held back while
 * any video is still loading. The captured build inputs stay fixed, and each call checks the
 * snapshot and either emits a single pending state or forwards everything the use case's build
 * flow produces.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * While any video data state is pending, emits a single pending state.
 * Otherwise emits all the thumbnail data built from the video data states.
 */
private class FlatMapLatestLambda(
    private val videoThumbnailUseCase: VideoThumbnailUseCaseImpl,
    private val axisContentIds: List<AxisContentId>,
    private val shortViewConfigurationDataState: DataState<String, Throwable>,
    private val configuration: Configuration,
    private val token: Token,
    private val themeProvider: ThemeProvider
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<DataState<List<VideoThumbnailItemViewData>, Throwable>>,
        videoDataStates: List<DataState<VideoItemData, Throwable>>
    ) {
        // One pending entry is enough: states Data, Pending, Data emit only Pending. An empty list
        // has no pending entry, so it goes on to the build.
        val isPending = videoDataStates.any {
            it is DataState.Pending
        }

        val flow: Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> =
            if (isPending) {
                flowOf(DataState.Pending())
            } else {
                videoThumbnailUseCase.buildVideoThumbnailDataFromDataStates(
                    axisContentIds,
                    videoDataStates,
                    shortViewConfigurationDataState,
                    configuration,
                    token,
                    themeProvider
                )
            }

        // Suspends until the chosen flow completes, so the call lasts as long as the build flow
        // keeps emitting.
        flowCollector.emitAll(flow)
    }
}
