/*
 * Describes a drop-down over picker values of type T, exposing the current choice as a stream, the
 * entry view models, and a setter.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperPickerValue
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperDropDownViewModel<T : JasperPickerValue> {
    val selectedItem: Publisher<T>
    val elements: List<JasperDropDownItemViewModel>
    fun setSelectedItem(item: T)
}
