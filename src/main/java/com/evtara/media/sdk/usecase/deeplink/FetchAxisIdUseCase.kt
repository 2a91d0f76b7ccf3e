/*
 * Contract for getting a video's axis id as a DataState flow.
 */
package com.evtara.media.sdk.usecase.deeplink

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface FetchAxisIdUseCase {
    fun fetchVideoAxisId(videoId: String): Flow<DataState<String, Throwable>>
}
