package ca.zenvazo.jasper.viewmodels.closedcaptions

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The closed captions shown over the player: their text, and the view told when captions become available or not.
 */
interface JasperClosedCaptionsViewModel : ViewModel {
    val closedCaptionsLabel: LabelViewModel

    /**
     * Null stops the availability updates.
     */
    fun setUpClosedCaptionsViewListener(listener: JasperClosedCaptionsViewListener?)
}
