/*
 * Picks the first camera entry from the multi-view metadata inside the authenticated videos
 * metadata; an empty camera list yields null rather than throwing.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase

internal class FirstCameraMetadataMapper :
    (TimeSlicePlaybackAuthenticationUseCase.VideosMetadata) -> MultiViewVideoMetadata.CameraMetadata? {
    override fun invoke(videosMetadata: TimeSlicePlaybackAuthenticationUseCase.VideosMetadata) =
        videosMetadata.multiViewVideoMetadata.camerasMetadata.firstOrNull()
}
