/*
 * Declares the source of the user's groups for the home screen.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPHomeGroupsUseCase {
    /**
     * Without an argument, refreshCache is false and cached data is allowed.
     */
    fun getUserGroupsData(refreshCache: Boolean = false): Flow<DataState<GPUserGroupsViewData, Throwable>>
}
