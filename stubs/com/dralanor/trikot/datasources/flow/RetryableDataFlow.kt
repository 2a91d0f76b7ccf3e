// Stand-in for the maker's trikot datasources library (a data flow that can be loaded again),
// written from the project's calls.
package com.dralanor.trikot.datasources.flow

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * The states of the flow [producer] makes, kept in [coroutineScope]; [retry] makes and follows a
 * new one.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalForInheritanceCoroutinesApi::class)
class RetryableDataFlow<T>(
    coroutineScope: CoroutineScope,
    producer: () -> Flow<DataState<T, Throwable>>,
) : StateFlow<DataState<T, Throwable>> {
    private val attempts = MutableStateFlow(0)

    private val states = attempts.flatMapLatest { producer() }
        .stateIn(coroutineScope, SharingStarted.Eagerly, DataState.Pending())

    override val value get() = states.value

    override val replayCache get() = states.replayCache

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<DataState<T, Throwable>>): Nothing =
        states.collect(collector)

    fun retry() {
        attempts.value++
    }

    fun retryIfError() {
        if (value is DataState.Error) retry()
    }
}
