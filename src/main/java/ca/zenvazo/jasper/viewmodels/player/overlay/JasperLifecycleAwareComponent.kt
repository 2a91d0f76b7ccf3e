/*
 * Declares one hook for the first presentation, which receives the CancellableManager meant to own
 * whatever the component starts.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperLifecycleAwareComponent {
    fun onFirstPresentation(cancellableManager: CancellableManager)
}
