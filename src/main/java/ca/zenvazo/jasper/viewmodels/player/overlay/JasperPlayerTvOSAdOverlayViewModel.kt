/*
 * Describes the tvOS ad overlay: ad break counter and remaining-time labels, a skip-breaks button
 * view model, an accessibility container, and a ViewModelAction for the remote's play/pause.
 * Unlike the other TV ad overlay, it does not extend JasperPlayerAdOverlayViewModel.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperPlayerTvOSAdOverlayViewModel : ViewModel {
    val adBreakCounterLabel: LabelViewModel
    val adBreakRemainingTimeLabel: LabelViewModel

    val adBreakSkipButton: JasperSkipBreaksButtonViewModel

    val accessibilityContainer: ViewModel

    val onRemotePlayPauseAction: ViewModelAction
}
