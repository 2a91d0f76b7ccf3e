/*
 * Loads the metadata needed for time-slice playback and forwards playback heartbeats to the video
 * repository. fetchVideosMetadata starts the FD metadata request and, when a multi-view content id
 * is given, a multi-view metadata request. It combines the two sources and reduces each pair of
 * states into one DataState of VideosMetadata. Both methods pass the user's location only when the
 * location request result is a Value; any other result sends null.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.repository.FDVideoPlaybackRepository
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class TimeSlicePlaybackAuthenticationUseCaseImpl(
    private val videoPlaybackRepository: VideoPlaybackRepository,
    private val fdVideoPlaybackRepository: FDVideoPlaybackRepository,
) : TimeSlicePlaybackAuthenticationUseCase {

    override fun fetchVideosMetadata(
        timeSliceContentId: Int,
        multiViewContentId: Int?,
        isLive: Boolean,
        requiresInitializationToken: Boolean,
        venueId: Int?,
        userLocationRequestResult: UserLocationRequestResult,
    ): Publisher<DataState<TimeSlicePlaybackAuthenticationUseCase.VideosMetadata, Throwable>> =
        fdVideoPlaybackRepository.fetchFDVideoMetadata(
            timeSliceContentId,
            isLive,
            requiresInitializationToken,
            venueId,
            (userLocationRequestResult as? UserLocationRequestResult.Value)?.location
        ).safeCombine(
            multiViewContentId?.let {
                // Without a multi-view content id, the second source is a single Data state
                // holding an empty MultiViewVideoMetadata, so the outcome then depends on the FD
                // request alone.
                videoPlaybackRepository.fetchMultiViewVideoMetadata(
                    it,
                    1,
                    (userLocationRequestResult as? UserLocationRequestResult.Value)?.location
                )
            } ?: just(MultiViewVideoMetadata(emptyList()).getDataStateValue())
        ).map { (fdVideoMetadata, multiViewVideoMetadata) ->
            when {
                // Branch order sets precedence. When both are Data, the result is VideosMetadata.
                // An FD error wins over a multi-view error. Any other mix, such as FD Data with
                // multi-view still pending, yields pending.
                fdVideoMetadata is DataState.Data && multiViewVideoMetadata is DataState.Data -> TimeSlicePlaybackAuthenticationUseCase.VideosMetadata(
                    fdVideoMetadata = fdVideoMetadata.value,
                    multiViewVideoMetadata = multiViewVideoMetadata.value
                ).getDataStateValue()
                fdVideoMetadata is DataState.Error -> DataState.error(fdVideoMetadata.error)
                multiViewVideoMetadata is DataState.Error -> DataState.error(multiViewVideoMetadata.error)
                else -> DataState.pending()
            }
        }

    /**
     * Only the location is adapted here; a non-Value location result still sends the heartbeat,
     * with a null location.
     */
    override fun sendHeartBeat(contentId: Int, contentPackageId: Int, userLocationRequestResult: UserLocationRequestResult): Publisher<HttpResponse> =
        videoPlaybackRepository.sendHeartBeat(
            contentId,
            contentPackageId,
            (userLocationRequestResult as? UserLocationRequestResult.Value)?.location
        )
}
