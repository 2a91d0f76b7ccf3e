/*
 * Shared base for skip-break view models: subclasses expose a skip action publisher and call
 * skipBreak, which takes the current break from the injected publisher and passes it to the
 * injected seek callback.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.api.model.JasperBreak
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

abstract class BaseSkipBreaksViewModel(
    private val currentBreak: Publisher<JasperBreak>,
    private val seekAction: (JasperBreak) -> Unit
) : MutableViewModel() {
    abstract val skipAction: Publisher<ViewModelAction>

    protected fun skipBreak() {
        Promise.from(currentBreak).onSuccess { jb -> seekToActiveBreak(jb) }
    }

    private fun seekToActiveBreak(currentBreak: JasperBreak) {
        // An inactive break is dropped here, so seekAction only ever receives a break other than
        // JasperBreak.inactive.
        if (currentBreak == JasperBreak.inactive) {
            return
        }

        seekAction(currentBreak)
    }
}
