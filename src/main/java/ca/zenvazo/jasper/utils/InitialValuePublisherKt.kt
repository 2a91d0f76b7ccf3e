/*
 * Makes a publisher start with a given value. One BehaviorSubject, created up front, holds the
 * seed and is updated from the source.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

/**
 * The subject is shared by every subscriber, so later subscribers see the latest value, not the
 * seed.
 */
public fun <T> Publisher<T>.withInitialValue(value: T): Publisher<T> = Publishers.behaviorSubject(value).let { subject ->
    ColdPublisher { cancellableManager -> subscribeToSubject(subject, cancellableManager) }
}

private fun <T> Publisher<T>.subscribeToSubject(
    subject: BehaviorSubject<T>,
    cancellableManager: CancellableManager,
): Publisher<T> {
    // Each subscription opens its own source subscription, tied to its cancellableManager.
    subscribe(cancellableManager) { value -> subject.value = value }
    return subject
}
