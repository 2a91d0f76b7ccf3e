/*
 * Declares a single lookup from a content id to a stream of data states holding VideoViewData or a
 * Throwable.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface CapiVideoUseCase {
    fun getVideoViewData(contentId: String): Flow<DataState<VideoViewData, Throwable>>
}
