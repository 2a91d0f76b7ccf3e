/*
 * Defines the toast operations callers use: currentToast publishes JasperToast values,
 * displayToast takes a toast, and clearToast takes no argument.
 */
package ca.zenvazo.jasper.toast

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface ToastUseCase {
    public val currentToast: Publisher<JasperToast>

    public fun displayToast(
        toast: JasperToast
    )

    public fun clearToast()
}
