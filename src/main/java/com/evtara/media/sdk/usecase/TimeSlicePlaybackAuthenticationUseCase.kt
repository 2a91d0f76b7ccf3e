/*
 * Fetches the time-slice and multi-view video metadata needed for playback as a single data-state
 * stream. It also sends heartbeats for a content and package.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.model.zaldenex.FDVideoMetadata
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponse
import org.reactivestreams.Publisher

interface TimeSlicePlaybackAuthenticationUseCase {

    /**
     * Pairs the FD metadata with the multi-view metadata so both arrive in one emission.
     */
    data class VideosMetadata(
        val fdVideoMetadata: FDVideoMetadata,
        val multiViewVideoMetadata: MultiViewVideoMetadata
    )

    /**
     * The multi-view content id and venue id are nullable. The location result defaults to
     * NotAvailable when it is not given.
     */
    fun fetchVideosMetadata(
        timeSliceContentId: Int,
        multiViewContentId: Int?,
        isLive: Boolean,
        requiresInitializationToken: Boolean,
        venueId: Int?,
        userLocationRequestResult: UserLocationRequestResult = UserLocationRequestResult.NotAvailable
    ): Publisher<DataState<VideosMetadata, Throwable>>

    fun sendHeartBeat(
        contentId: Int,
        contentPackageId: Int,
        userLocationRequestResult: UserLocationRequestResult
    ): Publisher<HttpResponse>
}
