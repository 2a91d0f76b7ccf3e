/*
 * Read-only face of a behavior subject, where callers can read the latest value and error, and can
 * complete the stream.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperImmutableBehaviorSubject<T>: Publisher<T> {
    val value: T?
    val error: Throwable?
    fun complete()
}
