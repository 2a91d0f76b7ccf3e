/*
 * Contract producing a paged stream of linear feed components for a given ArcXP data source.
 */
package com.evtara.media.feed.usecase

import androidx.paging.PagingData
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
public interface FetchArcxpLinearFeedUseCase {
    public fun fetchLinearFeed(dataSource: ArcxpDataSource): Flow<PagingData<LinearFeedComponent>>
}
