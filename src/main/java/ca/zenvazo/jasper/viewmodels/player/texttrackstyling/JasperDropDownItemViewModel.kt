/*
 * Describes one drop-down entry: a label view model for display, a string key, and an action fired
 * when the user picks it.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperDropDownItemViewModel {
    val label: LabelViewModel
    val value: String
    val onSelection: ViewModelAction
}
