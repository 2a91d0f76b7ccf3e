package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.model.Pooler
import kotlinx.coroutines.flow.first

/**
 * The signed-in user's pooler once loaded, then [block] with it; a failed load is handed on.
 */
internal suspend fun <T> GPTokenPoolerUseCase.withTokenPooler(
    block: suspend (Pooler) -> DataState<T, Throwable>,
): DataState<T, Throwable> =
    when (val state = getTokenPooler().first { it !is DataState.Pending }) {
        is DataState.Data -> block(state.value)
        is DataState.Error -> DataState.error(state.error)
        is DataState.Pending -> error("not settled")
    }
