package ca.zenvazo.jasper.viewmodels.player

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The overlay shown on the player while it casts: the message naming the cast device.
 */
interface JasperCastOverlayViewModel : ViewModel {
    val castMessage: LabelViewModel
}
