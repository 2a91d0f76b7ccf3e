/*
 * Contract for trade performer data, delivered as a DataState flow, plus formatting of a nullable
 * next period time into display text.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPTradePerformersViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPTradeUseCase {
    fun getTradePerformers(): Flow<DataState<GPTradePerformersViewData, Throwable>>
    fun formatNextPeriod(nextPeriodTime: DateTimeTz?): String
}
