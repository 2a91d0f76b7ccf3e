/*
 * Declares what a repository for watch-hub widgets must provide: media collections, nested
 * collections, TV schedules and single content items, each returned as a flow of DataState. It
 * also holds a URL template for collection contents.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.capi.CapiNestedCollectionResponse
import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

@Instrumented
interface WatchHubWidgetsRepository {

    companion object {
        /**
         * The {collectionId} placeholder stands for a collection id, for example
         * "/collections/42/contents".
         */
        const val CAPI_COLLECTION_URL_TEMPLATE = "/collections/{collectionId}/contents"
    }

    fun fetchCapiMediaCollection(
        url: String,
        collectionId: String,
        refreshCache: Boolean = false
    ): Flow<DataState<VideosResponseData, Throwable>>

    fun fetchCapiNestedMediaCollection(
        nestedCollectionUrl: String,
        collectionId: String,
        refreshCache: Boolean = false
    ): Flow<DataState<CapiNestedCollectionResponse, Throwable>>

    /**
     * Unlike the collection methods, refreshCache has no default here, so every caller must pass
     * it.
     */
    fun fetchSchedule(
        tvScheduleUrl: String,
        refreshCache: Boolean
    ): Flow<DataState<ScheduleResponseData, Throwable>>

    fun getContent(contentId: String): Flow<DataState<VideoItemData, Throwable>>
}
