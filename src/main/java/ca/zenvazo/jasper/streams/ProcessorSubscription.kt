package ca.zenvazo.jasper.streams

import kotlinx.atomicfu.atomic

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * A custom abstract reactive streams [Subscriber] that transforms data from input type [T] to output
 * type [R].
 *
 * This subscriber is used to create a subscription capable of transforming the emitted value from
 * the parent publisher to a new type before forwarding it to the downstream subscriber in the chain.
 *
 * @param T the type of the input data (subscribed data).
 * @param R the type of the output data (published data).
 */
internal abstract class ProcessorSubscription<T, R>(
    private val subscriber: Subscriber<in R>,
) : Subscriber<T> {
    /**
     * Starts as a no-op so that cancelActiveSubscription before onSubscribe does nothing instead
     * of failing.
     */
    private val activeSubscription = atomic<Subscription>(
        object : Subscription {
            override fun request(n: Long) {
                // Do nothing
            }

            override fun cancel() {
                // Do nothing
            }
        }
    )

    override fun onError(t: Throwable) {
        subscriber.onError(t)
    }

    override fun onComplete() {
        subscriber.onComplete()
    }

    override fun onNext(t: T) {
        onNext(t, subscriber)
    }

    /**
     * Subclasses transform t and decide whether and what to forward to subscriber.
     */
    abstract fun onNext(t: T, subscriber: Subscriber<in R>)

    protected fun cancelActiveSubscription() {
        activeSubscription.value.cancel()
    }

    override fun onSubscribe(s: Subscription) {
        // Requests pass straight upstream. Cancel is routed through onCancel so subclasses can
        // change what cancelling does.
        val subscription = object : Subscription {
            override fun request(n: Long) {
                s.request(n)
            }

            override fun cancel() {
                onCancel(s)
            }
        }
        // Stores the wrapper so that cancelActiveSubscription later reaches s through onCancel.
        activeSubscription.compareAndSet(activeSubscription.value, subscription)
        subscriber.onSubscribe(subscription)
    }

    open fun onCancel(s: Subscription) {
        s.cancel()
    }
}
