/*
 * Contract for turning collection-based player navigation into default player navigation data,
 * delivered as a Flow of DataState whose data may be null or whose error is a Throwable.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.viewmodel.watchhub.CapiCollectionVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

@Instrumented
interface VideoPlayerPageNavigationDataUseCase {
    fun convertToDefaultVideoPlayerPageNavigationData(
        navigationData: CapiCollectionVideoPlayerPageNavigationData
    ): Flow<DataState<DefaultVideoPlayerPageNavigationData?, Throwable>>
}
