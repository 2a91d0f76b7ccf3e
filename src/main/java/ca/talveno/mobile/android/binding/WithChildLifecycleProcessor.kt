package ca.talveno.mobile.android.binding

import androidx.lifecycle.LifecycleOwner
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Pairs each value of [parent] with a new [CancellableLifecycleOwner]. The owner handed with the
 * previous value is cancelled when the next value arrives, and the last one when the stream ends
 * or is cancelled, so observers started for an old value stop.
 */
class WithChildLifecycleProcessor<T>(private val parent: Publisher<T>) : Publisher<Pair<LifecycleOwner, T>> {

    override fun subscribe(s: Subscriber<in Pair<LifecycleOwner, T>>) {
        parent.subscribe(object : Subscriber<T> {
            private var current: CancellableLifecycleOwner? = null

            private fun endCurrent() {
                current?.cancel()
                current = null
            }

            override fun onSubscribe(subscription: Subscription) {
                s.onSubscribe(object : Subscription {
                    override fun request(n: Long) = subscription.request(n)

                    override fun cancel() {
                        subscription.cancel()
                        endCurrent()
                    }
                })
            }

            override fun onNext(t: T) {
                endCurrent()
                val owner = CancellableLifecycleOwner()
                current = owner
                s.onNext(owner to t)
            }

            override fun onError(t: Throwable) {
                endCurrent()
                s.onError(t)
            }

            override fun onComplete() {
                endCurrent()
                s.onComplete()
            }
        })
    }
}
