/*
 * Contract for the injured player list as a flow of data states; refreshCache defaults to false.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.model.GPInjuredPlayer
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPInjuriesRepository {
    fun fetchInjuredPlayers(refreshCache: Boolean = false): Flow<DataState<List<GPInjuredPlayer>, Throwable>>
}
