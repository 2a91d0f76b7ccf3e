package com.evtara.media.sdk.viewmodel.refresh

import com.evtara.media.sdk.extensions.pendingStateValue
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

/**
 * DataState publisher that allows for retrying the data request.
 *
 * Parameters:
 * - [executionBlock] block of code to execute to get the DataState<T, Throwable> result. It receives the
 * [CancellableManager] to use and [isRefresh], which is true when the execution was triggered by a retry
 * - [value] is the initial value of the data state
 * - [serialQueue] serialQueue used to handle all requests / states
 */
public class DataStateRetryablePublisher<T>(
    private val executionBlock: (cancellableManager: CancellableManager, isRefresh: Boolean) -> Publisher<DataState<T, Throwable>>,
    value: DataState<T, Throwable>? = null,
    private val serialQueue: SynchronousSerialQueue = SynchronousSerialQueue(),
) : BehaviorSubjectImpl<DataState<T, Throwable>>(value, serialQueue),
    IRetryablePublisher<DataState<T, Throwable>> {

    private val cancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider()
    /**
     * True from a retry until a result of the execution it triggered is handled; passed to the
     * block as isRefresh.
     */
    private val refreshInFlight: AtomicReference<Boolean> = AtomicReference(false)

    /**
     * This will execute the execution block with the current [refreshInFlight] state
     */
    private fun doExecuteBlock() {
        serialQueue.dispatch {
            executeAndSubscribe()
        }
    }

    /**
     * Marks a refresh as in flight and, if there are subscribers, triggers the execution of the block.
     */
    private fun refresh() {
        // Leaves an already-true flag as it is, so repeated retries still give a single refresh
        // state.
        refreshInFlight.compareAndSet(false, true)

        // With no subscribers the flag stays set, so the next first subscription runs the block
        // with isRefresh true.
        if (hasSubscriptions) {
            doExecuteBlock()
        }
    }

    private fun dispatchCancelPrevious() {
        serialQueue.dispatch {
            cancelPreviousSubscription()
        }
    }

    private fun cancelPreviousSubscription() {
        cancellableManagerProvider.cancelPreviousAndCreate()
    }

    private fun executeAndSubscribe() {
        // Read before the block runs, so every result of this execution is handled with the same
        // refresh state.
        val wasRefreshInFlight = refreshInFlight.value
        // Cancels the previous execution's subscription, so only the newest block's results reach
        // value.
        val cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        executionBlock(cancellableManager, wasRefreshInFlight).subscribe(cancellableManager) { executionValue ->
            handleExecutionResult(wasRefreshInFlight, executionValue)
        }
    }

    private fun handleExecutionResult(wasRefreshInFlight: Boolean, executionValue: DataState<T, Throwable>) {
        val currentState = value
        val currentValue = currentState?.value()
        // Keep showing the current value while a new request is pending
        value = if (executionValue.isPending(false) && currentValue != null) {
            currentValue.pendingStateValue
        } else {
            executionValue
        }
        if (wasRefreshInFlight) {
            // Clears the flag once a refresh execution produces a result, so later executions are
            // not refreshes.
            refreshInFlight.setOrThrow(refreshInFlight.value, false)
        }
    }

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        // Only the first subscriber starts the block; later subscribers get the value the subject
        // already holds.
        doExecuteBlock()
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        // Queued on the serial queue so the cancel runs after any execution already dispatched.
        dispatchCancelPrevious()
    }

    override fun retry() { refresh() }
}
