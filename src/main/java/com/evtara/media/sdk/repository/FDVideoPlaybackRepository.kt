/*
 * Declares the lookup of FDVideoMetadata for a content id, returned as a Publisher of DataState
 * values typed with a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.capi.models.Location
import com.evtara.media.sdk.model.zaldenex.FDVideoMetadata
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface FDVideoPlaybackRepository {
    /**
     * venueId is nullable and userLocation defaults to null, so callers may leave out the location
     * entirely.
     */
    fun fetchFDVideoMetadata(
        contentId: Int,
        isLive: Boolean,
        requiresInitializationToken: Boolean,
        venueId: Int?,
        userLocation: Location? = null
    ): Publisher<DataState<FDVideoMetadata, Throwable>>
}
