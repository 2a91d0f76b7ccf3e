/*
 * Adapts the use case's video-to-thumbnail mapping into a four-argument call. It captures the
 * configuration, the thumbnail flag and both labels once, so callers only pass videos, schedules,
 * token and logo type.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.um.model.Token

/**
 * Maps videos, schedules, token and logo type to thumbnails through
 * [VideoThumbnailUseCaseImpl.mapVideosToThumbnails], using the captured configuration, flag and labels.
 */
private class ThumbnailBuildLambda(
    private val videoThumbnailUseCase: VideoThumbnailUseCaseImpl,
    private val configuration: Configuration,
    private val useVideoThumbnails: Boolean,
    private val azLabel: String,
    private val latestReleasesLabel: String
) {
    /**
     * Arguments are interleaved into the use case's order, not the parameter order here, and the
     * logo type must be non-null, unlike in the collector.
     */
    suspend operator fun invoke(
        videos: VideosResponseData,
        schedules: Array<ScheduleResponseData>,
        token: Token,
        logoType: LogoType
    ) = videoThumbnailUseCase.mapVideosToThumbnails(
        videos,
        configuration,
        schedules,
        useVideoThumbnails,
        token,
        azLabel,
        latestReleasesLabel,
        logoType
    )
}
