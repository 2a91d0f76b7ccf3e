/*
 * Adapts a flow of logo types into a flow of thumbnail list data states. Each collection
 * subscribes to the logo flow afresh and routes its values through a BuildVideoThumbnailCollector
 * that wraps the caller's collector, so one logo type yields one emitted list.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted logo type to a data state holding the thumbnail view data of the videos.
 */
private class BuildVideoThumbnailFlow(
    private val sdkSdkSportsLogoFlow: Flow<LogoType?>,
    private val labels: List<VideoItemData>,
    private val videoThumbnailUseCase: VideoThumbnailUseCaseImpl,
    private val configuration: Configuration,
    private val schedules: Array<ScheduleResponseData>,
    private val token: Token,
    private val itemList: List<*>
) : Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> {
    override suspend fun collect(
        collector: FlowCollector<DataState<List<VideoThumbnailItemViewData>, Throwable>>
    ) {
        // Suspends until the logo flow completes, and errors from it or from the thumbnail build
        // reach the caller's collect unchanged.
        sdkSdkSportsLogoFlow.collect(
            BuildVideoThumbnailCollector(
                collector,
                labels,
                videoThumbnailUseCase,
                configuration,
                schedules,
                token,
                itemList
            )
        )
    }
}
