/*
 * Exposes a progress value as a stream of floats for up-next views to observe.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.progress

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperProgressViewModel : ViewModel {
    val progressPercentage: Publisher<Float>
}
