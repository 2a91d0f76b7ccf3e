/*
 * A GPNotificationItemUseCase whose flow, whatever refreshCache is, emits a single data state
 * holding an empty notification list and then completes.
 */
package com.zenvazo.grandpool.usecase.mock

import com.zenvazo.grandpool.usecase.GPNotificationItemUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPNotificationItemViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GPNotificationItemUseCaseMock : GPNotificationItemUseCase {
    override fun getViewData(refreshCache: Boolean): Flow<DataState<List<GPNotificationItemViewData>, Throwable>> =
        flowOf(DataState.data(emptyList()))
}
