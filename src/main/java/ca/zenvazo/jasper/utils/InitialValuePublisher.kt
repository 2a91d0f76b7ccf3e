/*
 * Gives a publisher a starting value. Subscribers see it at once, and each upstream emission then
 * replaces it.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe

import org.reactivestreams.Publisher

internal fun <T> Publisher<T>.withInitialValue(value: T): Publisher<T> {
    // Created once outside the cold publisher, so every subscription shares the same latest value.
    val initialValuePublisher: BehaviorSubject<T> = Publishers.behaviorSubject(value)
    return ColdPublisher { cancellableManager ->
        this.subscribe(cancellableManager) { initialValuePublisher.value = it }
        initialValuePublisher
    }
}
