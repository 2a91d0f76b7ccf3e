/*
 * Backs a closed-captions view with three publishers: the caption lines become the label text, the
 * active flag and caption list together decide visibility, and availability changes go to an
 * optional listener. The listener is held through a weak reference. Setting a non-null listener
 * subscribes to availability on the UI dispatch queue, and setting null cancels that subscription.
 */
package ca.zenvazo.jasper.viewmodels.closedcaptions.impl

import ca.zenvazo.jasper.viewmodels.closedcaptions.JasperClosedCaptionsViewListener
import ca.zenvazo.jasper.viewmodels.closedcaptions.JasperClosedCaptionsViewModel
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class JasperClosedCaptionsViewModelImpl(
    currentClosedCaptions: Publisher<List<String>>,
    closedCaptionsActive: Publisher<Boolean>,
    isClosedCaptionsAvailable: Publisher<Boolean>,
    cancellableManager: CancellableManager
) : MutableViewModel(), JasperClosedCaptionsViewModel {
    private val closedCaptionsAvailable = isClosedCaptionsAvailable
    /**
     * Registering the provider with the outer manager means cancelling that manager also ends any
     * availability subscription made here.
     */
    private val cancellableProvider = CancellableManagerProvider().also { cancellableManager.add(it) }

    private var listener by weakAtomicReference<JasperClosedCaptionsViewListener?>()

    override fun setUpClosedCaptionsViewListener(listener: JasperClosedCaptionsViewListener?) {
        this.listener = listener

        if (this.listener != null) {
            // cancelPreviousAndCreate ends the prior subscription first, so setting a listener
            // repeatedly leaves only one subscription delivering events.
            closedCaptionsAvailable.observeOn(UIThreadDispatchQueue()).subscribe(cancellableProvider.cancelPreviousAndCreate()) {
                // The field is read when each value arrives, so a replaced or collected listener
                // is skipped rather than called.
                this.listener?.closedCaptionsAvailabilityDidChange(it)
            }
        } else {
            cancellableProvider.cancel()
        }
    }

    override val closedCaptionsLabel = label {
        // For example, ["Hello", "World"] becomes "Hello\nWorld", and an empty list gives empty
        // text.
        text = currentClosedCaptions.map { it.joinToString("\n") }
    }

    // Hidden when captions are inactive or there is nothing to show
    override var hidden = closedCaptionsActive
        .safeCombine(currentClosedCaptions)
        .map { (active, captions) -> !active || captions.isEmpty() }
}
