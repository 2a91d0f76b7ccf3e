/*
 * Returns the title stored in the metadata's fdVideoMetadata, which may be null.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase

private fun TimeSlicePlaybackAuthenticationUseCase.VideosMetadata.extractTitle(): String? = this.fdVideoMetadata.title
