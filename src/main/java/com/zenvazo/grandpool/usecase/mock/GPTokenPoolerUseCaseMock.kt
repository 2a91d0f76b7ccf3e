/*
 * A GPTokenPoolerUseCase whose flow emits one data state holding a Pooler built from constant
 * arguments, whatever refreshCache is. clearPoolerCache does nothing.
 */
package com.zenvazo.grandpool.usecase.mock

import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GPTokenPoolerUseCaseMock : GPTokenPoolerUseCase {
    override fun getTokenPooler(refreshCache: Boolean): Flow<DataState<Pooler, Throwable>> =
        flowOf(DataState.Data(Pooler(1, "Preview", "User", null, null, null, false, false)))
    override suspend fun clearPoolerCache() { }
}
