/*
 * A view model whose progress publisher can be replaced. It starts as a property holding 0f until
 * a caller assigns another publisher.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.progress

import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class MutableProgressViewModel : MutableViewModel(), JasperProgressViewModel {
    override var progressPercentage: Publisher<Float> = PropertyFactory.create(0f)
}
