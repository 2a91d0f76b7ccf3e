package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.usecase.viewdata.GPNotificationItemViewData
import kotlinx.coroutines.flow.Flow

interface GPNotificationItemUseCase {
    /**
     * The notification preferences of the more screen, in the configuration's order.
     */
    fun getViewData(refreshCache: Boolean = false): Flow<DataState<List<GPNotificationItemViewData>, Throwable>>
}
