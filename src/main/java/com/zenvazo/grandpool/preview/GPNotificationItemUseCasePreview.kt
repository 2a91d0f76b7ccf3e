/*
 * Returns notifications as a Flow that emits one data state holding an empty list and then
 * completes; refreshCache has no effect, so true and false give the same result.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.usecase.GPNotificationItemUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPNotificationItemViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GPNotificationItemUseCasePreview : GPNotificationItemUseCase {
    override fun getViewData(refreshCache: Boolean): Flow<DataState<List<GPNotificationItemViewData>, Throwable>> {
        return flowOf(DataState.data(emptyList()))
    }
}
