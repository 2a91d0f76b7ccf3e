/*
 * Exposes roster view data as DataState flows: one through the myRosterData property and one built
 * for a given pooler id.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPRosterViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPPoolerRosterUseCase {

    val myRosterData: Flow<DataState<GPRosterViewData, Throwable>>

    fun getPoolerRosterData(poolerId: Int): Flow<DataState<GPRosterViewData, Throwable>>
}
