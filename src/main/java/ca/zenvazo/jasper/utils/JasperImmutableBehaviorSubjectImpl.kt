package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Every member forwards to backedSubject, so whoever holds that subject can still emit.
 */
@Instrumented
internal class JasperImmutableBehaviorSubjectImpl<T> constructor(private val backedSubject: BehaviorSubject<T>) :
    JasperImmutableBehaviorSubject<T>,
    Publisher<T> by backedSubject {
    // The subject's value is a Java accessor pair, which cannot implement this Kotlin property.
    override var value: T?
        get() = backedSubject.value
        set(value) {
            backedSubject.value = value
        }
    override val error: Throwable?
        get() = backedSubject.error
    override fun complete() = backedSubject.complete()
}
