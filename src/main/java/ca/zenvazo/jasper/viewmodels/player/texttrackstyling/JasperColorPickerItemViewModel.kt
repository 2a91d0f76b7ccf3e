/*
 * Describes one selectable color swatch: its RGB color, a string key for it, a spoken label
 * delivered as a stream, and an action fired on choosing it.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperColorPickerItemViewModel {
    val color: Color
    val value: String
    val accessibilityLabel: Publisher<String>
    val onSelection: ViewModelAction
}
