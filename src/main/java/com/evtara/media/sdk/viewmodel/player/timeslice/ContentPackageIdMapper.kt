/*
 * Reads the content package id from the metadata's fdVideoMetadata, which may be null.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase

private fun TimeSlicePlaybackAuthenticationUseCase.VideosMetadata.extractContentPackageId(): Int? = this.fdVideoMetadata.contentPackageId
