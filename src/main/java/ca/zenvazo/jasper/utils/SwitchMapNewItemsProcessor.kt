/*
 * Turns a stream of lists into a stream of result lists. Each element is mapped by block to an
 * inner publisher, and each output list holds the latest value of every inner publisher, in the
 * order of the current list. When a new list arrives, only elements not seen before get a new
 * publisher, and elements that are gone have their subscriptions cancelled. List handling, inner
 * callbacks and completion checks are all dispatched on one serial queue. The output completes
 * once the parent has completed and every tracked inner publisher has completed too.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.streams.AbstractProcessor
import ca.zenvazo.jasper.streams.ProcessorSubscription
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.StreamsProcessorException
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

@Instrumented
internal class SwitchMapNewItemsProcessor<T : Any, R : Any>(
    parentPublisher: Publisher<List<T>>,
    private val block: (T) -> Publisher<R>
) : AbstractProcessor<List<T>, List<R>>(parentPublisher) {

    override fun createSubscription(subscriber: Subscriber<in List<R>>): ProcessorSubscription<List<T>, List<R>> =
        SwitchMapNewItemsProcessorSubscription(subscriber, block)

    @Instrumented
    class PublisherResult<T> {
        // This stays null until the inner publisher emits, so collectLatestValues skips that
        // element.
        var latestValue by atomic<T?>(null)
        var cancellableManager by atomic<CancellableManager?>(null)
        var completed by atomic(false)
    }

    @Instrumented
    class SwitchMapNewItemsProcessorSubscription<T : Any, R : Any>(
        private val subscriber: Subscriber<in List<R>>,
        private val block: (T) -> Publisher<R>
    ) : ProcessorSubscription<List<T>, List<R>>(subscriber) {

        private val serialQueue = SynchronousSerialQueue()
        private val cancellableManagerProvider = CancellableManagerProvider()
        /**
         * Each inner subscription's manager is added to this one, so cancelling the provider stops
         * all of them.
         */
        private var cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        /**
         * This holds the last list received, and its order decides the order of the emitted
         * values.
         */
        private var items by atomic(listOf<T>())
        /**
         * This maps each tracked element to its inner publisher's state, so equal elements share
         * one entry.
         */
        private val results = AtomicMapReference<T, PublisherResult<R>>()
        private var parentCompleted by atomic(false)

        override fun onNext(t: List<T>, subscriber: Subscriber<in List<R>>) {
            serialQueue.dispatch { processNewItems(t, subscriber) }
        }

        private fun processNewItems(t: List<T>, subscriber: Subscriber<in List<R>>) {
            items = t
            val previousResults = results.value
            // An empty map means nothing is tracked yet, so every element gets a publisher.
            // Otherwise only new elements get one: going from [a, b] to [b, c] creates a publisher
            // for c and cancels a.
            if (previousResults.isNotEmpty()) {
                val newPublishers = try {
                    createPublishers(t, previousResults)
                } catch (e: StreamsProcessorException) {
                    onError(e)
                    return
                }
                disposeRemovedItems(t, previousResults)
                // When no element is new, no inner value will arrive to trigger output, so the
                // reordered or shortened list is emitted right away.
                if (newPublishers.isEmpty()) {
                    subscriber.onNext(collectLatestValues())
                } else {
                    subscribeToPublishers(newPublishers)
                }
            } else {
                val newResults = try {
                    t.associateWithTo(mutableMapOf()) { block(it) }
                } catch (e: StreamsProcessorException) {
                    onError(e)
                    return
                }
                subscribeToPublishers(newResults)
            }
        }

        private fun disposeRemovedItems(newItems: List<T>, previousItems: Map<T, Any>) {
            val removedItems = previousItems.filter { (t, _) -> t !in newItems }
            removedItems.forEach { (t, _) ->
                results.value[t]?.cancellableManager?.cancel()
                results.remove(t)
            }
        }

        private fun createPublishers(newItems: List<T>, previousItems: Map<T, Any>): Map<T, Publisher<R>> {
            val newPublishers = newItems.filterNot { it in previousItems }
            return newPublishers.associateWithTo(mutableMapOf()) { block(it) }
        }

        private fun subscribeToPublishers(newItems: Map<T, Publisher<R>>) {
            // All entries are added before any subscription is made, so the size check in onValue
            // counts every new element and holds back a partial list.
            newItems.forEach { (t, _) -> results.add(t, PublisherResult()) }
            newItems.forEach { (t, p) ->
                val cancellableManager = CancellableManager()
                this.cancellableManager.add(cancellableManager)
                results.value[t]?.cancellableManager = cancellableManager
                // observeOn delivers inner callbacks on the same serial queue as processNewItems.
                p.observeOn(serialQueue).subscribe(
                    cancellableManager = cancellableManager,
                    onValue = {
                        results.value[t]?.latestValue = it
                        val resultData = collectLatestValues()
                        // Emit only once every tracked publisher has produced a value
                        if (results.value.size == resultData.size) {
                            subscriber.onNext(resultData)
                        }
                    },
                    onError = { onError(it) },
                    onComplete = {
                        results.value[t]?.completed = true
                        scheduleCompletionCheck()
                    }
                )
            }
        }

        private fun collectLatestValues(): List<R> =
            items.mapNotNull { t -> results.value[t]?.latestValue }

        private fun scheduleCompletionCheck() {
            serialQueue.dispatch { checkComplete() }
        }

        private fun checkComplete() {
            if (parentCompleted) {
                // With no tracked elements, all returns true, so completion follows the parent
                // directly.
                if (results.value.values.all { it.completed }) {
                    subscriber.onComplete()
                }
            }
        }

        /**
         * Child cancellation is dispatched on the queue so that it does not interleave with an
         * item update.
         */
        override fun onCancel(s: Subscription) {
            super.onCancel(s)
            serialQueue.dispatch {
                cancellableManagerProvider.cancel()
                results.clear()
            }
        }

        override fun onComplete() {
            serialQueue.dispatch {
                parentCompleted = true
                scheduleCompletionCheck()
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)

            cancellableManagerProvider.cancelPreviousAndCreate()
            cancelActiveSubscription()
        }
    }
}
