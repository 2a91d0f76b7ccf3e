/*
 * Defines storage for the current toast: writers pass a JasperToast to setCurrentToast, and
 * readers subscribe to the currentToast publisher.
 */
package ca.zenvazo.jasper.toast

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface ToastRepository {
    public val currentToast: Publisher<JasperToast>

    public fun setCurrentToast(
        toast: JasperToast
    )
}
