/*
 * Builds the standard stall recovery button from fixed text plus a visibility stream and an action
 * stream, which are stored unchanged in the overridable properties.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryButtonViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class StallRecoveryButtonViewModelImpl(
    private val buttonText: String,
    hidden: Publisher<Boolean>,
    action: Publisher<ViewModelAction>
) : MutableViewModel(), JasperStallRecoveryButtonViewModel {

    override var hidden: Publisher<Boolean> = hidden
    override var action: Publisher<ViewModelAction> = action
    /**
     * The button is not exposed as an accessibility element: this stream emits a single false.
     */
    override var isAccessibilityElement: Publisher<Boolean> = false.just()
    /**
     * The text is set once at construction, wrapped as a one-value stream.
     */
    override val label: LabelViewModel = label {
        text = buttonText.just()
    }
}
