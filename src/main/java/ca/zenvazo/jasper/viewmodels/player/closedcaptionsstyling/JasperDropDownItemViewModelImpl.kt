/*
 * Holds one drop-down entry: a label built from displayName, the entry's string value, and a
 * selection action that runs the supplied callback.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class JasperDropDownItemViewModelImpl(
    val displayName: String,
    override val value: String,
    onSelectedAction: () -> Unit
) : JasperDropDownItemViewModel {
    /**
     * The text is a one-value publisher, so the label does not change after construction.
     */
    override val label: LabelViewModel = label {
        text = displayName.just()
    }

    override val onSelection: ViewModelAction = ViewModelAction {
        onSelectedAction()
    }
}
