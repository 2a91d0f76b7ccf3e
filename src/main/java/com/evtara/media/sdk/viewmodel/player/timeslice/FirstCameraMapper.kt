/*
 * Picks the first camera's metadata from the multi-view metadata.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase

/**
 * firstOrNull returns null for an empty camera list instead of throwing.
 */
private fun TimeSlicePlaybackAuthenticationUseCase.VideosMetadata.firstCameraMetadata(): MultiViewVideoMetadata.CameraMetadata? = this.multiViewVideoMetadata.camerasMetadata.firstOrNull()
