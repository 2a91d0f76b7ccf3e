/*
 * Pulls the camera group info out of the metadata's fdVideoMetadata; the result may be null.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.model.zaldenex.FDCameraGroupInfo
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase

private fun TimeSlicePlaybackAuthenticationUseCase.VideosMetadata.extractGroupInfo(): FDCameraGroupInfo? = this.fdVideoMetadata.groupInfo
