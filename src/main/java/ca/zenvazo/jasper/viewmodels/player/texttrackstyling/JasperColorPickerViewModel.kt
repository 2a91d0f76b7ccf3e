/*
 * Describes a color picker over values of type T: a stream holding the current choice, one swatch
 * view model per option, and a setter that replaces the choice.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperColorPickerValue
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperColorPickerViewModel<T : JasperColorPickerValue> {
    val selectedItem: Publisher<T>
    val elements: List<JasperColorPickerItemViewModel>
    fun setSelectedItem(item: T)
}
