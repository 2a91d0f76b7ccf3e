package com.evtara.media.sdk.repository

import com.evtara.media.capi.models.Location
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponse
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

/**
 * getContent takes a String id, while getBlackoutAvailability takes Int ids.
 */
interface VideoPlaybackRepository {
    fun getContent(contentId: String): Flow<DataState<VideoItemData, Throwable>>

    /**
     * userLocation defaults to null, so callers may omit the location.
     */
    fun getBlackoutAvailability(
        contentId: Int,
        contentPackageId: Int,
        userLocation: UserLocationRequestResult.Value? = null
    ): Publisher<DataState<Boolean, Throwable>>

    /**
     * The cameras of a multi-view content (one content package each), with their manifests' addresses;
     * at most [concurrentInstanceLimit] of them (as many as the device can decode at once), all where null.
     */
    fun fetchMultiViewVideoMetadata(
        contentId: Int,
        concurrentInstanceLimit: Int?,
        userLocation: Location? = null
    ): Publisher<DataState<MultiViewVideoMetadata, Throwable>>

    /** Tells the content API that the content package is still being played. */
    fun sendHeartBeat(
        contentId: Int,
        contentPackageId: Int,
        userLocation: Location? = null
    ): Publisher<HttpResponse>
}
