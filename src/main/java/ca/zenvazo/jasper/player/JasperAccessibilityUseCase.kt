/*
 * Internal API contract exposing a stream of whether accessibility is active.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperAccessibilityUseCase {
    val isAccessibilityActive: Publisher<Boolean>
}
