/*
 * Contract for a use case that exposes aggregated subscription data as a flow of data states, with
 * failures typed as Throwable.
 */
package com.evtara.media.sdk.usecase.iap

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface SubscriptionDataAggregatorUseCase {

    /**
     * Returns current aggregated subscription data
     */
    fun getAggregatedSubscriptionData(): Flow<DataState<AggregatedSubscriptionData, Throwable>>
}
