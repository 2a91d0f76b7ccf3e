/*
 * List item that carries the restart button and its label for the related content list.
 */
package ca.zenvazo.jasper.common.ui.binding

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RestartButtonAndroidViewModel(
    val buttonViewModel: ButtonViewModel,
    val labelViewModel: LabelViewModel
) : MutableViewModel(), ListItemViewModel {
    /**
     * The id is this instance's hashCode at construction, turned into a string.
     */
    override var comparableId: String = hashCode().toString()
}
