/*
 * Contract for the expert list as a flow of data states; refreshCache defaults to false.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.model.GPExpert
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPExpertRepository {
    fun getExperts(refreshCache: Boolean = false): Flow<DataState<List<GPExpert>, Throwable>>
}
