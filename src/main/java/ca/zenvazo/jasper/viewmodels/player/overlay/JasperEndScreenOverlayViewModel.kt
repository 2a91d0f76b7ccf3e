/*
 * Describes the end screen overlay as a view model tree with title and series subtitle labels,
 * fullscreen and back buttons, a watch-next content strip, and a restart control with its tooltip
 * label.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperEndScreenOverlayViewModel : ViewModel {
    val contentMainTitle: LabelViewModel
    val contentSeriesSubtitle: LabelViewModel
    val fullscreenButton: ButtonViewModel
    val backButton: ButtonViewModel
    val watchNextStrip: JasperContentStripViewModel
    /**
     * Restart is a list-item view model here, unlike the TV end screen, where restart is a plain
     * ButtonViewModel.
     */
    val restartButton: JasperButtonListItemViewModel
    val restartButtonTooltip: LabelViewModel
}
