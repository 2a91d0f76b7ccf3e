package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Every member forwards to backedSubject, so whoever holds that subject can still emit.
 */
@Instrumented
internal class JasperImmutableBehaviorSubjectImpl<T> constructor(private val backedSubject: BehaviorSubject<T>) :
    JasperImmutableBehaviorSubject<T>,
    BehaviorSubject<T> by backedSubject
