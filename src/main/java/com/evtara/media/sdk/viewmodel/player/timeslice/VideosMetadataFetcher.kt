/*
 * Starts a videos-metadata fetch on the playback authentication use case, using the view model's
 * navigation data and a location result, and returns the resulting publisher.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import org.reactivestreams.Publisher

/**
 * Only the tuple's fourth component is read, cast to UserLocationRequestResult, so another type
 * there throws; a null access-control listener sets the initialization flag to false.
 */
private fun TimeSliceVideoPlayerViewModelImpl.fetchVideosMetadata(tuple: NTuple4<*, *, *, *>): Publisher<*> =
    this.playbackAuthenticationUseCase.fetchVideosMetadata(
        this.navigationData.timeSliceContentId,
        this.navigationData.multiViewContentId,
        this.navigationData.isLive,
        this.accessControlViewModelListener?.isInitializationRequired() ?: false,
        this.navigationData.venueId,
        tuple.fourth as UserLocationRequestResult,
    )
