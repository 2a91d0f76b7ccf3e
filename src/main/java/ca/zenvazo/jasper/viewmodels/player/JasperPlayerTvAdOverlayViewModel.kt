package ca.zenvazo.jasper.viewmodels.player

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * The TV player's ad overlay (JasperPlayerTvAdOverlayViewModelImpl): the ad counter and remaining
 * time labels, the two read together as one accessibility element, and the remote's play/pause.
 */
interface JasperPlayerTvAdOverlayViewModel : ViewModel {
    val adBreakCounterLabel: LabelViewModel
    val adBreakRemainingTimeLabel: LabelViewModel
    val accessibilityContainer: ViewModel
    val onRemotePlayPauseAction: ViewModelAction
}
