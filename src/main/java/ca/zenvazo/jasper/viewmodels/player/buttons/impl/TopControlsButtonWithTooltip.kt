/*
 * A top control button with a tooltip, keyed by a comparableId from the constructor. The tooltip
 * starts as a fresh MutableLabelViewModel, and accessibilityRole starts as a publisher that never
 * emits. Both are vars, so a role or tooltip text appears only after something assigns or fills
 * them.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonWithTooltipViewModel
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
internal class TopControlsButtonWithTooltip(
    override var comparableId: String,
) : MutableButtonListItemViewModel(),
    JasperTopControlsButtonWithTooltipViewModel {
        override var tooltip: LabelViewModel = MutableLabelViewModel()
        override var accessibilityRole: Publisher<String> = Publishers.never()
    }
