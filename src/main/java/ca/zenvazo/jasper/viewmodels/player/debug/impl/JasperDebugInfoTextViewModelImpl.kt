/*
 * Shows a read-only debug overlay row whose label text follows every string the info publisher
 * emits; it has no button or action.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import org.reactivestreams.Publisher

internal class JasperDebugInfoTextViewModelImpl(info: Publisher<String>) : MutableListItemViewModel(), JasperDebugInfoTextViewModel {
    override val label: LabelViewModel = label {
        text = info
    }
}
