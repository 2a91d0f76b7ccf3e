/*
 * Holds one color swatch's data as its creator passes it in. It wraps the given callback in a
 * ViewModelAction so that selecting the swatch runs it.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperColorPickerItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class ColorPickerItemViewModelImpl(
    override val color: Color,
    override val value: String,
    override val accessibilityLabel: Publisher<String>,
    onSelectedAction: () -> Unit
) : JasperColorPickerItemViewModel {
    /**
     * The callback itself is not exposed; the action's body only calls it.
     */
    override val onSelection: ViewModelAction = ViewModelAction {
        onSelectedAction()
    }
}
