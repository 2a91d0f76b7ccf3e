package ca.zenvazo.jasper.streams

import org.reactivestreams.Processor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * A custom abstract reactive streams [Processor] that transforms data from input type [T] to output
 * type [R].
 *
 * @param T the type of the input data (subscribed data).
 * @param R the type of the output data (published data).
 */
internal abstract class AbstractProcessor<T, R>(
    private val parentPublisher: Publisher<T>,
) : Processor<T, R> {
    abstract fun createSubscription(subscriber: Subscriber<in R>): ProcessorSubscription<T, R>

    override fun onComplete() {
        // Do nothing
    }

    override fun onError(t: Throwable) {
        // Do nothing
    }

    override fun onNext(t: T) {
        // Do nothing
    }

    override fun onSubscribe(s: Subscription) {
        // Do nothing
    }

    @Suppress("UseExpressionBody")
    override fun subscribe(s: Subscriber<in R>) {
        // Each downstream subscriber gets its own subscription to the parent publisher, so the
        // parent is subscribed once per subscriber. The processor's own Subscriber callbacks above
        // are never reached this way.
        return parentPublisher.subscribe(createSubscription(s))
    }
}
