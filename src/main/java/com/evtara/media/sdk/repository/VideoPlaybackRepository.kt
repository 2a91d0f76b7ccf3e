package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.dralanor.trikot.datasources.DataState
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
}
