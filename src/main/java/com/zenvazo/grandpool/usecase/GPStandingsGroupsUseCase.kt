/*
 * Declares how the user's standings groups are exposed as a flow of data states; refreshCache
 * defaults to false, so callers read cached data unless they ask otherwise.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPStandingsGroupsUseCase {
    fun getUserStandingsGroupsData(refreshCache: Boolean = false): Flow<DataState<GPUserGroupsViewData, Throwable>>
}
