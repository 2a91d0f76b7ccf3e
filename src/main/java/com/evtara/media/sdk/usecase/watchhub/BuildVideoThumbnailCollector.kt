/*
 * Turns each logo type emitted upstream into one data state holding thumbnail view data for a
 * fixed set of videos. All build inputs are fixed at construction, and every emission rebuilds the
 * whole list through the thumbnail use case and forwards it downstream.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each emitted [LogoType], builds the thumbnail view data of the videos (distinct by id)
 * and emits it as a data state.
 */
internal class BuildVideoThumbnailCollector constructor(
    private val collector: FlowCollector<DataState<List<VideoThumbnailItemViewData>, Throwable>>,
    private val labels: List<VideoItemData>,
    private val videoThumbnailUseCase: VideoThumbnailUseCaseImpl,
    private val configuration: Configuration,
    private val schedules: Array<ScheduleResponseData>,
    private val token: Token,
    private val itemList: List<*>
) : FlowCollector<LogoType?> {
    override suspend fun emit(value: LogoType?) {
        // Keeps the first video for each id, in the original order: ids a, b, a, c give a, b, c.
        val videos = labels.distinctBy {
            it.id
        }

        // The index counts positions in the deduplicated list, so in that example c gets 2.
        val videoThumbnails = videos.mapIndexed { index, video ->
            videoThumbnailUseCase.buildThumbnailItemViewData(
                video,
                index,
                configuration,
                schedules,
                token,
                null,
                null,
                false,
                value,
                itemList
            )
        }

        collector.emit(DataState.data(videoThumbnails))
    }
}
