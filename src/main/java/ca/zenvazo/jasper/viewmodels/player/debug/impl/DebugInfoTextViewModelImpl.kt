/*
 * A debug list row holding a single label whose text is the given publisher, passed through
 * unchanged with no formatting or fallback.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class DebugInfoTextViewModelImpl(info: Publisher<String>) : MutableListItemViewModel(),
    JasperDebugInfoTextViewModel {

    override val label: LabelViewModel = label {
        configureLabel(info, this)
    }

    /**
     * The publisher is assigned directly, so the label shows whatever info emits, as it emits it.
     */
    private fun configureLabel(info: Publisher<String>, model: MutableLabelViewModel) {
        model.text = info
    }
}
