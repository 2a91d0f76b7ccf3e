/*
 * Turns a display name into a fixed label view model and wraps the given callback in a
 * ViewModelAction. The result is one drop-down entry whose selection calls back into its owner.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class DropDownItemViewModelImpl(
    val displayName: String,
    override val value: String,
    onSelectedAction: () -> Unit
) : JasperDropDownItemViewModel {
    /**
     * The label text is a single-value stream, so it is set once from displayName.
     */
    override val label: LabelViewModel = label {
        text = just(displayName)
    }

    override val onSelection: ViewModelAction = ViewModelAction {
        onSelectedAction()
    }
}
