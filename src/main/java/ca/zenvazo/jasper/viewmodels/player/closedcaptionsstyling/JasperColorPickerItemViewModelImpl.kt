/*
 * Holds one color-picker entry: its color, string value and accessibility label stream, plus a
 * selection action that runs the supplied callback.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperColorPickerItemViewModelImpl(
    override val color: Color,
    override val value: String,
    override val accessibilityLabel: Publisher<String?>,
    onSelectedAction: () -> Unit
) : JasperColorPickerItemViewModel {
    /**
     * The action keeps no selection state and only calls onSelectedAction each time it runs.
     */
    override val onSelection: ViewModelAction = ViewModelAction {
        onSelectedAction()
    }
}
