// Stand-in for the maker's trikot datasources library (a data flow that can be loaded again),
// written from the project's calls.
package com.dralanor.trikot.datasources.flow

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The states of the flow [producer] makes, kept in [coroutineScope]; [retry] makes and follows a
 * new one.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class RetryableDataFlow<T>(
    coroutineScope: CoroutineScope,
    producer: () -> Flow<DataState<T, Throwable>>,
) : StateFlow<DataState<T, Throwable>> {
    private val attempts = MutableStateFlow(0)

    private val states = MutableStateFlow<DataState<T, Throwable>>(DataState.Pending())

    init {
        coroutineScope.launch { attempts.collectLatest { producer().collect { states.value = it } } }
    }

    override val value get() = states.value

    override val replayCache get() = states.replayCache

    override suspend fun collect(collector: FlowCollector<DataState<T, Throwable>>): Nothing =
        states.collect(collector)

    /** Loads again: pending at once (keeping the value it had) until the new load's states come. */
    fun retry() {
        states.value = DataState.Pending(value.value)
        attempts.value++
    }

    fun retryIfError() {
        if (value is DataState.Error) retry()
    }
}
